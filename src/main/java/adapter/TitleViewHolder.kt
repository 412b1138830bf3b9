/*
 * Binds a section title string to a row whose inflated root view is itself the TextView.
 */
package adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder (itemView: View):RecyclerView.ViewHolder(itemView){
    private val textView:TextView
    init {
        textView = itemView as TextView
    }
    fun bindTitle(string: String?){
        textView.text = string
    }
}
