/*
 * Shows the shopping cart as shop_basket_list rows, each with a name, a formatted price, a count
 * and a Glide-loaded image. Delete removes the entry from DatabaseHelper and the list, then
 * rebinds every row. It also clears the BOOK preference when CartActivity reports a book in the
 * cart. Add and reduce change the displayed count, copy it into the model and write a fresh
 * ShoppingCart through updateBasketListAdd. Only add recomputes the cart total into the "price"
 * preference. The companion list2 and finalCount are shared by every instance of the adapter.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.ShoppingCart
import com.miravan.view.activity.CartActivity
import com.miravan.view.classes.DatabaseHelper

import java.util.ArrayList

class ShopAdapter(private var shopping: ArrayList<ShoppingCart>, var context: Context) : RecyclerView.Adapter<ShopAdapter.ViewHolder>() {
    /**
     * Set again on every bind, so click handlers use the helper made by the latest bind.
     */
    var database: DatabaseHelper? = null
    private var total = 0
    var myPrefs: SharedPreferences? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.shop_basket_list, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        database = DatabaseHelper(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        val shoppingCart = shopping[i]
        viewHolder.prd_name.text = shoppingCart.courses_name
        // The price text is parsed as an Int and grouped by thousands for the current locale, so
        // "1250000" shows as 1,250,000.
        viewHolder.price.text = String.format("%,d", shoppingCart.price?.toInt())
        viewHolder.count.text = shoppingCart.count.toString()
        // Each downloadable value is stored only once. Because list2 lives in the companion, it
        // holds values from every bound row until delete clears it.
        if (!list2.contains(shoppingCart.downloadable.toString())) list2.add(shoppingCart.downloadable.toString())
        Glide.with(context).load(shoppingCart.image).into(viewHolder.image)

        viewHolder.delete.setOnClickListener {
            if (database != null) (database as DatabaseHelper).delete(shoppingCart)
            // Removes by the position captured at bind time, which is why the full rebind below is
            // needed.
            shopping.removeAt(i)
            // The full rebind is needed because each click listener captured its position i, and
            // it adds the remaining rows' downloadable values back into list2.
            notifyItemRemoved(i)
            list2.clear()
            notifyDataSetChanged()
            var editor: SharedPreferences.Editor? = null
            database = DatabaseHelper(context, null)
            // The editor exists only when myPrefs was set by a bind, so the BOOK reset is skipped
            // without preferences.
            if (CartActivity.book_exist == 1) {
                editor = if (myPrefs != null) myPrefs!!.edit() else null
                if (editor != null) editor!!.putInt("BOOK", 0)
                if (editor != null) editor!!.apply()
            }
        }
        viewHolder.add.setOnClickListener {
            // The new count is read from the displayed text, not from the model, so the view and
            // the model must agree before the tap.
            var count = viewHolder.count.text.toString().toInt()
            count += 1
            viewHolder.count.text = count.toString()
            finalCount = viewHolder.count.text.toString().toInt()
            shopping[i].count = finalCount
            // A new cart object is built from string copies of the row's fields plus the new
            // count, and is used as the database update.
            val shoppingCart = ShoppingCart(shopping[i].pId.toString(), shopping[i].courses_name.toString(), shopping[i].image.toString(), shopping[i].price.toString(), shopping[i].downloadable!!, finalCount)
            if (database != null) (database as DatabaseHelper).updateBasketListAdd(shoppingCart)
            // The total is the sum of price times count over all rows. For example, rows at 1000×2
            // and 500×1 give 2500, which is saved as the "price" string.
            total = shopping.sumOf { Integer.parseInt(it.price!!) * it.count!! }
            val editor = if (myPrefs != null) myPrefs!!.edit() else null
            if (editor != null) editor!!.putString("price", total.toString())
            if (editor != null) editor!!.apply()
            myPrefs?.getString("price", "0")
        }

        viewHolder.reduce.setOnClickListener {
            // The count never goes below zero. This path writes only the database row and leaves
            // the stored "price" total as it was.
            if (viewHolder.count.text.toString().toInt() > 0) {
                var count = viewHolder.count.text.toString().toInt()
                count -= 1
                viewHolder.count.text = count.toString()
                finalCount = viewHolder.count.text.toString().toInt()
                shopping[i].count = finalCount
                val shoppingCart = ShoppingCart(shopping[i].pId.toString(), shopping[i].courses_name.toString(), shopping[i].image.toString(), shopping[i].price.toString(), shopping[i].downloadable!!, finalCount)
                if (database != null) (database as DatabaseHelper).updateBasketListAdd(shoppingCart)
            }
        }
    }


    override fun getItemCount(): Int {
        return shopping.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val prd_name: TextView = itemView.findViewById(R.id.prd_name)
        val count: TextView = itemView.findViewById(R.id.count)
        val price: TextView = itemView.findViewById(R.id.price)
        val image: ImageView = itemView.findViewById(R.id.image)
        val add: ImageView = itemView.findViewById(R.id.add)
        val reduce: ImageView = itemView.findViewById(R.id.reduce)
        val delete: ImageView = itemView.findViewById(R.id.delete)
    }

    /**
     * Shared by all ShopAdapter instances, so list2 contents and the last finalCount carry over
     * between adapters.
     */
    companion object {
        val list2 = ArrayList<String>()
        val downloadable: String? = null
        var finalCount = 0
    }
}
