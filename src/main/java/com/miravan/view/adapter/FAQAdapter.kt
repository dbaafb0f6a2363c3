package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.miravan.R
import com.miravan.model.FAQ

import java.util.ArrayList

class FAQAdapter(var context: Context, faq: ArrayList<FAQ>) : RecyclerView.Adapter<FAQAdapter.ViewHolder>() {
    private val faq: ArrayList<FAQ>
    var collapsed = true

    init {
        this.faq = faq
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var expand: ImageView
        var collapse: ImageView
        var cardView_question: CardView
        var cardView_answer: CardView
        var question: TextView
        var answer: TextView

        init {
            expand = itemView.findViewById(R.id.expand)
            collapse = itemView.findViewById(R.id.collapse)
            cardView_question = itemView.findViewById(R.id.questionCard)
            cardView_answer = itemView.findViewById(R.id.answerCard)
            question = itemView.findViewById(R.id.question)
            answer = itemView.findViewById(R.id.answer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.faq_item, parent, false)
        return ViewHolder(layoutView)
    }

    /**
     * Binding sets the two texts and shows the row collapsed, with the answer hidden and the
     * expand icon shown, until the question card is clicked.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val faq: FAQ = faq[position]
        holder.question.text = faq.question
        holder.answer.text = faq.answer
        (holder.expand.parent as View).visibility = View.VISIBLE
        (holder.collapse.parent as View).visibility = View.GONE
        holder.cardView_answer.visibility = View.GONE
        holder.cardView_question.setOnClickListener {
            // A hidden answer card is shown and the collapse icon replaces the expand icon (each is
            // shown and hidden with its word, through their parent). The else branch does the reverse.
            if (holder.cardView_answer.visibility != View.VISIBLE) {
                (holder.collapse.parent as View).visibility = View.VISIBLE
                (holder.expand.parent as View).visibility = View.GONE
                holder.cardView_answer.visibility = View.VISIBLE
                collapsed = !collapsed
            } else {
                (holder.expand.parent as View).visibility = View.VISIBLE
                (holder.collapse.parent as View).visibility = View.GONE
                holder.cardView_answer.visibility = View.GONE
                collapsed = !collapsed
            }
        }
    }

    override fun getItemCount(): Int {
        return faq.size
    }
}
