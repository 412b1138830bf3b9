/*
 * Holds one mutable, nullable text value that starts as null.
 */
package app.match

class TextHolder {

    var text: String? = null

}
