/*
 * A view model that adds nothing to the MegaGOTVViewModel base and is built from the Application.
 */
package cl.norveno.megago.fragments.episode_season

import android.app.Application

import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

class EpisodeSeasonViewModel(application: Application) : MegaGOTVViewModel(application)
