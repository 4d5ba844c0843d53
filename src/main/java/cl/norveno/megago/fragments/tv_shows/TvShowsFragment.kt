package cl.norveno.megago.fragments.tv_shows

import androidx.fragment.app.Fragment

/** Only checked for by type (VhTvShow, MainActivity.handlerError); no destination shows it. */
class TvShowsFragment : Fragment()
