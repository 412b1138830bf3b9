/*
 * Holds home and away absentee lists, and getMax reports how many rows the longer of the two lists
 * needs.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class AbsenteeModel {
    public List<AbsenteeDataModel> home;
    public List<AbsenteeDataModel> away;

    /**
     * A null or empty list counts as 0; home 3 and away 5 gives 5, and both null gives 0.
     */
    public int getMax(){
        int homenum = 0,awaynum = 0;
        if(home != null && home.size() >0){
            homenum = home.size();
        }
        if(away != null && away.size() >0){
            awaynum = away.size();
        }
        return (homenum <= awaynum)?awaynum:homenum;
    }
}
