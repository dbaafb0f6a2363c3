/*
 * Shows the shopping cart screen. It reads basket rows through DatabaseHelper and shows either the
 * list or an empty panel. It sums price times count into the shared total, and on continue saves
 * that total to preferences and opens AddressActivity. onCreate runs its steps in order: inflate
 * the binding, set up the bottom bar, open the database and preferences, set visibility, then
 * build the adapter. onStart, onRestart and onResume repaint the bottom bar so the cart tab shows
 * as active whenever the screen comes back.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.miravan.R
import com.miravan.databinding.ActivityCartBinding
import com.miravan.model.ShoppingCart
import com.miravan.view.adapter.ShopAdapter
import com.miravan.view.classes.DatabaseHelper

class CartActivity : AppCompatActivity() {

    private lateinit var binding : ActivityCartBinding
    private var adapter: ShopAdapter?=null
    private var sb2:StringBuilder?=null
    private var database: DatabaseHelper?=null
    private var myPrefs: SharedPreferences? = null
    private var token:String?=null
    private var pPrice:String?=null
    /**
     * Both fields live in the companion, so every instance shares them and other classes can read
     * them; total is recomputed in onCreate and again on each continue tap.
     */
    companion object{
        /**
         * Sum of price times count over the basket rows; for example, rows priced "150" x2 and
         * "40" x1 give 300 + 40 = 340.
         */
        var total:Int =0
        var book_exist:Int = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()



        database = DatabaseHelper(this,null)
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // The "BOOK" preference defaults to 0; only the value 1 shows the sendPrice view below.
        book_exist = myPrefs?.getInt("BOOK",0)!!
        token = myPrefs?.getString("TOKEN","0")


        // sendPrice starts hidden and is shown only when the BOOK flag is exactly 1.
        binding.sendPrice.visibility = View.GONE
        if (book_exist==1){
            binding.sendPrice.visibility = View.VISIBLE
        }
        // The Cursor is closed by use once its row count is read. The basketList check below sets
        // the same two panels again, so that later branch decides what is finally shown.
        if(database!!.getData(" SELECT * FROM shopping").use { it.count }>0){
            binding.shopLinear.visibility= View.VISIBLE
            binding.emptyLinear.visibility = View.GONE
        }else{
            binding.emptyLinear.visibility = View.VISIBLE
        }

        val basketList:ArrayList<ShoppingCart> = database!!.basketList
        if (basketList.isNotEmpty()){
            binding.shopLinear.visibility = View.VISIBLE
            binding.emptyLinear.visibility = View.GONE
            // list2 is read through the ShopAdapter class, not an instance, and is joined into sb2
            // on continue. Clearing it before building a new adapter keeps entries from an earlier
            // visit out of that join.
            ShopAdapter.list2.clear()
            adapter = ShopAdapter(basketList,this)
            // This first layout manager is replaced a few lines down by the reversed one, which is
            // the one the list uses.
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            val layoutManager = LinearLayoutManager(this)
            // reverseLayout together with stackFromEnd shows the rows in reverse list order, with
            // the last entry of basketList at the top.
            layoutManager.reverseLayout = true
            layoutManager.stackFromEnd = true
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter


            // Reset first, because total is a companion field and would otherwise add onto the
            // value from an earlier visit.
            total = 0
            for (i in 0 until basketList.size){
                // price is held as a String and must parse as an integer, and count must be
                // non-null; otherwise this line throws.
                total += Integer.parseInt(basketList[i].price!!)*basketList[i].count!!
            }
            pPrice = myPrefs!!.getString("price","0")
        }else{
            binding.shopLinear.visibility = View.GONE
            binding.emptyLinear.visibility = View.VISIBLE
        }

        binding.goNext.setOnClickListener{
            // Recomputed from a fresh database query rather than the onCreate list, so count
            // changes made since the screen opened are included; an empty basket sums to 0.
            total = database!!.basketList.sumOf { Integer.parseInt(it.price!!) * it.count!! }
            // Each list2 entry is followed by a comma, so entries 3 and 7 give "3,7,".
            sb2 = StringBuilder()
            for (i in ShopAdapter.list2){
                sb2!!.append(i)
                sb2!!.append(",")
            }
            // basketList is the snapshot taken in onCreate, not the fresh query above, so whether
            // the address screen opens depends on what the basket held when this screen was
            // created.
            if (basketList.isNotEmpty()){
                startActivity(Intent(this, AddressActivity::class.java))

                // Total_price is stored as a string. apply writes it asynchronously after
                // startActivity has already been called.
                val editor = myPrefs!!.edit()
                editor.putString("Total_price", total.toString())
                editor.apply()
            }else{
                binding.shopLinear.visibility = View.GONE
                binding.emptyLinear.visibility = View.VISIBLE
            }
        }


    }

    /**
     * Paints the cart tab as active and the other tabs as inactive. It also wires home, shop and
     * profile taps to open those screens with no transition animation; the cart tab gets no
     * listener here.
     */
    private fun initBottomLink() {
        // row_bottom bar
        binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))



        // navigation
        binding.included.home.setOnClickListener {
            // Each tap handler first starts the target screen, then recolors this screen's bar to
            // highlight that target. onStart, onRestart and onResume paint the cart tab back as
            // active if the user returns.
            startActivity(Intent(this, HomeActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            
            // Called right after startActivity; passing 0 for both enter and exit animations makes
            // the switch appear instant.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            overridePendingTransition(0, 0)
        }

    }

    /**
     * When the screen returns from the back stack, onRestart, onStart and onResume all run in that
     * order and each applies this same cart-active coloring.
     */
    override fun onStart() {
        super.onStart()

        // bottom under bar
        binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

        binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

    /**
     * Same coloring as onStart, applied when a stopped instance is brought back.
     */
    override fun onRestart() {
        super.onRestart()

        // bottom under bar
        binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

        binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

    /**
     * Runs last in the lifecycle, so its coloring is the state seen on screen. It does not reload
     * the basket; the list and total still come from onCreate.
     */
    override fun onResume() {
        super.onResume()

        // bottom under bar
        binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

        binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

}
