/*
 * Lists products as cards showing a Glide-loaded image and a small icon chosen from the product's
 * category ids. Tapping a card opens DetailProductActivity with the product's fields as extras.
 * The icon is chosen on every bind, and every branch, including the null case, sets it. That keeps
 * a recycled row from showing the icon of the product it held before.
 */
package com.miravan.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.model.Products
import com.miravan.view.activity.DetailProductActivity

import java.util.ArrayList

class ProductTabAdapter(val context: Context, private val products: ArrayList<Products>) :
    RecyclerView.Adapter<ProductTabAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val products = products[position]
        Glide.with(context).load(products.images).into(holder.image)
      val category =   products.category
        // Pick the icon from the category ids the product belongs to
        if (category != null){
           // Checks run top to bottom and the first match wins, so a category containing both 91
           // and 114 gets the video camera icon. Several groups share an icon: 114, 104 and 105
           // all show presence, and 119, 107 and 108 all show online.
           if (category.contains("91") || category.contains("92")){
               holder.icon.setImageResource(R.drawable.video_camera)
           } else if (category.contains("95") || category.contains("96")){
               holder.icon.setImageResource(R.drawable.podcast)
           } else if (category.contains("114")){
               holder.icon.setImageResource(R.drawable.presence)
           } else if (category.contains("119")){
               holder.icon.setImageResource(R.drawable.online)
           }else if (category.contains("104") || category.contains("105")){
               holder.icon.setImageResource(R.drawable.presence)
           }else if (category.contains("110") || category.contains("111")){
               holder.icon.setImageResource(R.drawable.telephonic)
           }else if (category.contains("107") || category.contains("108")){
               holder.icon.setImageResource(R.drawable.online)
           } else if (category.contains("98")){
               holder.icon.setImageResource(R.drawable.books)
           }else{
               // A non-null category that matches none of the listed ids falls back to the video
               // camera icon.
               holder.icon.setImageResource(R.drawable.video_camera)
           }
        } else {
            // Clearing the icon when there is no category stops a recycled row from keeping the
            // previous product's icon.
            holder.icon.setImageDrawable(null)
        }
        holder.cardView.setOnClickListener {
            val intent = Intent(context, DetailProductActivity::class.java)
            // The id goes out in its string form, while the other extras keep their field types.
            intent.putExtra("id", products.id.toString())
            intent.putExtra("title", products.name)
            intent.putExtra("price", products.price)
            intent.putExtra("regular_price", products.regularPrice)
            intent.putExtra("description", products.description)
            intent.putExtra("portable",products.portable)
            intent.putExtra("image", products.images)
            intent.putExtra("manage_stock", products.manageStock)
            // When downloadable is null the extra is left out entirely, so the detail screen gets
            // its default for a missing key instead of a value.
            products.downloadable?.let { intent.putExtra("downloadable", it) }
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Finds the image, category icon and card views once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
    }
}
