/*
 * Shows a list of Messages records in a RecyclerView, picking one of two card layouts from each
 * record's type and binding its fields into text views. Each card's button POSTs the card's phone,
 * message id and one key field to the message endpoint through Volley. On success, the reply text
 * goes into the companion's shared message field and then into a dialog that can copy it or close.
 * Both view holders read and write the same companion state, so message has to be set before
 * showMessageAlertDialog runs, as both response listeners do.
 */
package com.miravan.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.R
import com.miravan.model.Messages
import com.miravan.view.classes.AppSingleton

import java.util.ArrayList

class MessagesAdapter(context: Context, models: ArrayList<Messages>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Dialog state shared by both view holders
    companion object{
         /**
          * Holds the last server reply; lateinit, so reading it before any successful response
          * throws.
          */
         lateinit var message: String
         /**
          * Builder and dialog are shared by every holder, so these always refer to the most
          * recently built dialog.
          */
         var dialogBuilder: AlertDialog.Builder? = null
         var alertDialog: AlertDialog? = null
    }

    var context: Context = context
    var models: ArrayList<Messages> = models
    var mobile: String? = null
    lateinit var view: View
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder must
     * agree with them for the holder casts to succeed.
     */
    private val TYPE_VEKALATNAME = 1
    private val TYPE_DOCUMENT = 2
    private var item_position = 0

    /**
     * Inflates message_item_list1 for type 1 and message_item_list2 for every other code, so a
     * view type other than 1 always gets a DocumentViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == TYPE_VEKALATNAME) {

            view =
                LayoutInflater.from(context).inflate(R.layout.message_item_list1, viewGroup, false)
            viewHolder = VekalatnameViewHolder(view)
        } else {
            view =
                LayoutInflater.from(context).inflate(R.layout.message_item_list2, viewGroup, false)
            viewHolder = DocumentViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Only the string "1" selects the first layout; for example "2", "" or "3" all map to
        // TYPE_DOCUMENT.
        return if (models[position].type.equals("1")) TYPE_VEKALATNAME else TYPE_DOCUMENT
    }

    /**
     * The casts match because the holder was created from the same getItemViewType result; for
     * example, a record with type "2" yields 2, which was inflated as a DocumentViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_VEKALATNAME) {

            (viewHolder as VekalatnameViewHolder).setVekalatnameDetails(models[position])
            item_position = position
        }
        if (getItemViewType(position) == TYPE_DOCUMENT) {
            (viewHolder as DocumentViewHolder).setDocumentDetails(models[position])
            item_position = position
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Binds a type-1 record (message_id, phone, shenase, ramz) and fetches its reply on demand.
     */
    class VekalatnameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView!!) {
        private val inquiry_code: TextView = itemView!!.findViewById(R.id.inquiry_code)
        private val shenase: TextView = itemView.findViewById(R.id.shenase)
        private val ramz: TextView = itemView.findViewById(R.id.ramz)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val see_answer: Button = itemView.findViewById(R.id.see_answer)
        private val mContext: Context = itemView.context

        /**
         * Fields are written only when the record's type is "1"; otherwise the views keep whatever
         * text they already had.
         */
        fun setVekalatnameDetails(model: Messages) {
            if (model.type.equals("1")) {
                inquiry_code.text = model.message_id

                phone.text = model.phone
                shenase.text = model.shenase
                ramz.text = model.ramz
            }

           // Reads the TextViews at click time, so the request uses the values from the latest
           // bind; setting the listener on every bind replaces the previous one. shenase is sent
           // as foreign_key.
           see_answer.setOnClickListener {
               getData(phone.text.toString(),inquiry_code.text.toString(),shenase.text.toString())
           }
        }


        /**
         * Builds a form-encoded POST whose body comes from getParams; Volley delivers both
         * listeners on the main thread, so they can touch views directly.
         */
        private fun getData(mobile:String,message_id:String,foreign_key:String) {
            // On failure the error listener shows a short toast.
            val req: StringRequest = object : StringRequest(Request.Method.POST,
                "https://app-backend.example/advertising/get_message.php", Response.Listener {

                     // The raw response string is stored unparsed before the dialog reads it.
                     message = it

                   showMessageAlertDialog(R.layout.show_ad_dialog)
                },
                Response.ErrorListener {
                    Toast.makeText(mContext, "خطا در دریافت پیام", Toast.LENGTH_SHORT).show()
                }) {


                // Matches the key=value encoding Volley applies to the map returned by getParams.
                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }



                // Called by Volley when it builds the body; the three values are captured from
                // getData's arguments.
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    val parameters: MutableMap<String, String> = HashMap()
                    parameters["mobile"] = mobile
                    parameters["message_id"] = message_id
                    parameters["foreign_key"] = foreign_key
                    return parameters
                }
            }
            // If getInstance yields null, the safe call skips enqueueing and neither listener ever
            // runs.
            AppSingleton.getInstance(mContext)?.addToRequestQueue(req)
        }


        /**
         * Requires the item view's context to be an AppCompatActivity; any other context makes the
         * cast throw. Inflates the layout without a parent, fills it with the shared message and
         * wires the copy and close controls.
         */
        private fun showMessageAlertDialog(layout: Int) {
            dialogBuilder = AlertDialog.Builder(mContext)
            val inflater = (mContext as AppCompatActivity).layoutInflater
            val dialogView: View? = inflater?.inflate(layout, null)
            val close = dialogView?.findViewById<ImageView>(R.id.close)

            val copy = dialogView?.findViewById<TextView>(R.id.copy)
            val Text = dialogView?.findViewById<TextView>(R.id.text)
            Text?.text = message

            // Copies the dialog's current text under the label "simple text" and confirms with a
            // short toast.
            copy?.setOnClickListener {
                val myClipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val myClip = ClipData.newPlainText("simple text", Text?.text)
                myClipboard.setPrimaryClip(myClip)
                Toast.makeText(mContext, "کپی شد !!!", Toast.LENGTH_SHORT).show()
            }

            dialogBuilder?.setView(dialogView)
            // The new dialog replaces the shared one, which close dismisses through the same
            // field.
            alertDialog = dialogBuilder!!.create()
            alertDialog?.show()
            close?.setOnClickListener {
                alertDialog!!.dismiss()
            }

            // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
            // background shows.
            alertDialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        }

    }

    /**
     * Binds a type-2 record's document fields and fetches its reply the same way the first holder
     * does.
     */
    class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val inquiry_code: TextView = itemView.findViewById(R.id.inquiry_code)
        private val province: TextView = itemView.findViewById(R.id.province)
        private val unit: TextView = itemView.findViewById(R.id.unit)
        private val national_code: TextView = itemView.findViewById(R.id.national_code)
        private val document_type: TextView = itemView.findViewById(R.id.document_type)
        private val asli: TextView = itemView.findViewById(R.id.asli)
        private val farei: TextView = itemView.findViewById(R.id.farei)
        private val e_daftar: TextView = itemView.findViewById(R.id.e_daftar)
        private val safhe: TextView = itemView.findViewById(R.id.safhe)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val see_answer: Button = itemView.findViewById(R.id.see_answer)
        private val mContext: Context = itemView.context

        internal fun setDocumentDetails(model: Messages) {

            // As in the first holder, the views are filled only when the type is "2".
            if (model.type.equals("2")) {

                inquiry_code.text = model.message_id

                province.text = model.province
                unit.text = model.unit
                national_code.text = model.national_code
                document_type.text = model.document_type
                asli.text = model.asli
                farei.text = model.farei
                e_daftar.text = model.e_daftar
                safhe.text = model.safhe
                phone.text = model.phone

            }

            // Here asli, not shenase, is sent as foreign_key along with phone and message id.
            see_answer.setOnClickListener {
                getData(phone.text.toString(),inquiry_code.text.toString(),asli.text.toString())
            }
        }

        /**
         * Same POST, parameters and error toast as the first holder's getData.
         */
        private fun getData(mobile:String,message_id:String,foreign_key:String) {
            val req: StringRequest = object : StringRequest(Request.Method.POST,
                "https://app-backend.example/advertising/get_message.php", Response.Listener {

                    // Writes the shared message before the dialog reads it; reversing these steps
                    // would show the previous reply or throw on first use.
                    message = it
                    showMessageAlertDialog(R.layout.show_ad_dialog)
                },
                Response.ErrorListener {
                    Toast.makeText(mContext, "خطا در دریافت پیام", Toast.LENGTH_SHORT).show()
                }) {


                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }



                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    val parameters: MutableMap<String, String> = HashMap()
                    parameters["mobile"] = mobile
                    parameters["message_id"] = message_id
                    parameters["foreign_key"] = foreign_key
                    return parameters
                }
            }
            AppSingleton.getInstance(mContext)?.addToRequestQueue(req)
        }



        /**
         * Same dialog flow as the first holder, including the AppCompatActivity cast requirement.
         */
        private fun showMessageAlertDialog(layout: Int) {
            dialogBuilder = AlertDialog.Builder(mContext)

            val inflater = (mContext as AppCompatActivity).layoutInflater;
            val dialogView = inflater?.inflate(layout, null)

            val close = dialogView?.findViewById<ImageView>(R.id.close)
            val copy = dialogView?.findViewById<TextView>(R.id.copy)
            val text = dialogView?.findViewById<TextView>(R.id.text)
            text?.text = message

           copy?.setOnClickListener {
                val myClipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val myClip = ClipData.newPlainText("simple text", text?.text)
                myClipboard.setPrimaryClip(myClip)
                Toast.makeText(mContext, "کپی شد !!!", Toast.LENGTH_SHORT).show()
            }

            dialogBuilder?.setView(dialogView)
            alertDialog = dialogBuilder?.create()
            alertDialog?.show()

            // Dismisses whichever dialog the shared alertDialog field holds when close is tapped.
            close?.setOnClickListener {
                alertDialog?.dismiss()
            }

            alertDialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        }

    }

}
