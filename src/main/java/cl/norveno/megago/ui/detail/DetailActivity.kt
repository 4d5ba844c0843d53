package cl.norveno.megago.ui.detail

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import cl.norveno.megago.databinding.ActivityDetailBinding

/**
 * Details screen of the Movie passed as "extra:movie"; activity_detail holds a DetailFragment.
 */
class DetailActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityDetailBinding.inflate(layoutInflater).root)
    }
}
