/*
 * Shows the web page named by the "link" intent extra in a full-screen WebView, with a progress
 * bar covering it while the page loads. When loading finishes, the WebView client runs a series of
 * JavaScript snippets that hide page elements by class name or id. It then swaps the progress bar
 * for the WebView. If no link is supplied, nothing is loaded and the empty WebView is shown at
 * once.
 */
package com.miravan.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.miravan.databinding.ActivityDetailFreeBinding

class DetailFreeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDetailFreeBinding
    /**
     * Read once in onCreate. It is null when the launching intent carries no "link" extra, and
     * that null case decides which branch at the end of onCreate runs.
     */
    var link: String? = null
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, which takes binding.root.
        binding = ActivityDetailFreeBinding.inflate(layoutInflater)

        // The mask and the value are the same flag, so only the fullscreen bit is turned on and
        // all other window flags stay as they are.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        link = intent.getStringExtra("link")

        // The WebView stays hidden until onPageFinished or the null-link branch reveals it, so the
        // page is never seen before its elements are hidden.
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE

        binding.webView.settings.domStorageEnabled = true
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        // The transparent background lets the activity's own background show through before the
        // page content paints.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webView.webViewClient = object : WebViewClient() {
            // Hides the site's header, meta, share, sidebar and footer elements once the page has loaded
            override fun onPageFinished(view: WebView, url: String) {
                // Each javascript: URL runs as its own script in the loaded page. If no element
                // matches, indexing gives undefined and that snippet throws, but this stops only
                // that snippet, not the others.
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('top-bar top-bar-color-light hidden')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('site-header cdb-header-fixed')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('page-title')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('post-meta date')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('post-meta author')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('post-meta category')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('post-meta hit')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('blog-share-btn')[0].style.display='none'; })()")
                // Index 1 hides only the second element with this class and leaves the first one
                // visible.
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('post-inner')[1].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('row')[0].style.display='none'; })()")
                // Hiding an element does not remove it from getElementsByClassName, so indexes 0
                // and 1 here still point to the first two matches.
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('col-xs-12 col-md-6 col-sm-12')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('col-xs-12 col-md-6 col-sm-12')[1].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('blog-single-social-box blog-single-social-box-instagram')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('product-reviews')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('comment-respond')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('main-sidebar-holder sticky-sidebar')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('ltx-overlay-main-waves')[0].style.display='none'; })()")
                binding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('ltx-overlay-black-waves')[0].style.display='none'; })()")
                // getElementById returns null when there is no such id, and this snippet then
                // fails on its own.
                binding.webView.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none';})()")
                binding.webView.loadUrl("javascript:(function() { document.getElementById('back-to-top').style.display='none';})()")
                // This reveal runs each time onPageFinished fires, after all the hiding scripts
                // have been queued.
                binding.progressBar.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }
        }

        link?.let {
            binding.webView.loadUrl(it)
        }
        // Without a link, no page loads and onPageFinished never fires, so the WebView must be
        // revealed here or the progress bar would stay on screen.
        if (link == null) {
            binding.progressBar.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }
    }
}
