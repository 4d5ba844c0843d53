/*
 * Builds every navigation action that leaves the series page: to a season, a person, another
 * series, the player, an episode's season and the error page. Single-id actions put the id under
 * "id". The season action packs its bundle through SeasonFragmentArgs, so it carries exactly the
 * keys SeasonFragmentArgs.fromBundle checks.
 */
package cl.norveno.megago.fragments.tv_show

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import cl.norveno.megago.R
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.player.PlayerFragmentArgs
import cl.norveno.megago.fragments.season.SeasonFragmentArgs

class TvShowFragmentDirections private constructor() {
    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id

        override fun getArguments(): Bundle = args
    }

    companion object {
        /**
         * seasonNumber travels as an int, and poster and banner may be null.
         * SeasonFragmentArgs.fromBundle rejects a bundle that lacks any other value.
         */
        fun actionTvShowToSeason(
            tvShowId: String,
            tvShowTitle: String,
            tvShowPoster: String?,
            tvShowBanner: String?,
            seasonId: String,
            seasonNumber: Int,
            seasonTitle: String
        ): NavDirections = Action(
            R.id.action_tv_show_to_season,
            SeasonFragmentArgs(tvShowId, tvShowTitle, tvShowPoster, tvShowBanner, seasonId, seasonNumber, seasonTitle).toBundle()
        )

        fun actionTvShowToPeople(id: String): NavDirections = Action(R.id.action_tv_show_to_people, bundleOf("id" to id))

        fun actionTvShowToTvShow(id: String): NavDirections = Action(R.id.action_tv_show_to_tv_show, bundleOf("id" to id))

        fun actionTvShowToPlayer(
            id: String,
            title: String,
            subtitle: String,
            videoType: PlayerFragment.VideoType
        ): NavDirections = Action(R.id.action_tv_show_to_player, PlayerFragmentArgs(id, title, subtitle, videoType).toBundle())

        fun actionTvShowToEpisodeSeason(id: String): NavDirections =
            Action(R.id.action_tv_show_to_episode_season, bundleOf("id" to id))

        /**
         * The error text travels under the "error" key.
         */
        fun actionTvShowToError(error: String): NavDirections = Action(R.id.action_tv_show_to_error, bundleOf("error" to error))
    }
}
