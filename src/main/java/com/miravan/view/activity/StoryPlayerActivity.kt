/*
 * Shows one full-screen story item whose title, link and type come from the launching intent, then
 * returns to HomeActivity. For type "pic" the image loads through Glide while a 15-second animator
 * fills the progress bar, and the animator's end listener opens HomeActivity. For type "video" the
 * VideoView plays the link and its completion listener does the same. The close button leaves at
 * once. The animator exists only on the picture path, so the close handler and onDestroy guard
 * their access to it.
 */
package com.miravan.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.miravan.databinding.ActivityStoryPlayerBinding

class StoryPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStoryPlayerBinding
    private lateinit var animator: ValueAnimator
    /**
     * Tracks whether the media controller is currently attached to the video, flipped on each tap.
     */
    private var show: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoryPlayerBinding.inflate(layoutInflater)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Both views start hidden; with any other type only the title and close button stay
        // visible.
        binding.videoView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        val title = intent.getStringExtra("title")
        val link = intent.getStringExtra("link")
        val type = intent.getStringExtra("type")

        if (type == "pic") {
            binding.imageView.visibility = View.VISIBLE
            Glide.with(this).load(link).into(binding.imageView)
            intentPhoto()
        } else if (type == "video") {
            binding.videoView.visibility = View.VISIBLE
            // The progress bar is driven only by the picture timer, so it is hidden for video.
            binding.progressBar.visibility = View.GONE
            val path: Uri = Uri.parse(link)
            binding.videoView.setVideoURI(path)
            val mediaController = MediaController(this, false)
            mediaController.setAnchorView(binding.videoView)
            mediaController.setMediaPlayer(binding.videoView)
            // Playback starts without visible controls; the first tap attaches the controller.
            binding.videoView.setMediaController(null)
            binding.videoView.start()
            binding.videoView.setOnCompletionListener {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }

            binding.videoView.setOnClickListener {
                if (show) {
                    binding.videoView.setMediaController(null)
                } else {
                    binding.videoView.setMediaController(mediaController)
                }
                show = !show
            }

        }
        binding.title.text = title
        binding.close.setOnClickListener {
            // Only the picture path initialises the lateinit animator, so touching it for video
            // would throw.
            if (type == "pic") {
                // Drop the end listener so HomeActivity is only started once below
                animator.removeAllListeners()
                animator.end()
            }
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

    }

    private fun intentPhoto() {
        // With a bar max of 100, progress rises about one step every 150 ms.
        animator = ValueAnimator.ofInt(0, binding.progressBar.max)
        animator.duration = 15000
        animator.addUpdateListener {
            binding.progressBar.progress = it.animatedValue as Int
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startActivity(Intent(this@StoryPlayerActivity, HomeActivity::class.java))
                finish()
            }
        })
        animator.start()
    }

    override fun onDestroy() {
        if (::animator.isInitialized) {
            // ValueAnimator.cancel() also calls onAnimationEnd, so the listeners are cleared first
            // to avoid opening HomeActivity while this activity is destroyed.
            animator.removeAllListeners()
            animator.cancel()
        }
        super.onDestroy()
    }
}
