package com.quaderel.news.stats.model

/**
 * A team's transfers: the windows (seasons) it has, and the transfers of the current one.
 */
class TeamTransferModel(val transfer: TransferList?, val windows: List<Window>?)

/**
 * The transfers of one season, in groups (in, out).
 */
class TransferList(val list: List<Transfer>?, val season: String?)

/**
 * A transfer window the page can switch to; url loads its transfers.
 */
class Window(val name: String?, val url: String?, val current: Boolean?)

/**
 * A group of transfers with its title and total value.
 */
class Transfer(val title: String?, val value: String?, val data: List<Data>?)

/**
 * One player's move from a team to another.
 */
class Data(val person: Person?, val from_team: Team?, val to_team: Team?) {

    class Person(
        val name: String?, val logo: String?, val scheme: String?, val age: String?, val role: String?,
        val nation: String?, val value_money: String?, val value_name: String?
    )

    class Team(val id: Int?, val name: String?, val logo: String?)
}
