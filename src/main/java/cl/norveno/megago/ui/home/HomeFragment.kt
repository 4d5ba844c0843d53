/*
 * Shows the home browse screen as a Leanback list in which each playlist becomes a titled row of
 * movie cards. onViewCreated sets the title and the click and selection listeners, then observes
 * the playlists LiveData from HomeViewModel. processSeriesResult turns each non-null emission into
 * a fresh rows adapter that replaces the current one. Selecting a card changes the backdrop
 * through BackgroundState, and clicking a card opens DetailActivity with the Movie and a
 * shared-element transition. A separate init path wires a banner and a child ListFragment fed from
 * a bundled JSON asset.
 */
package cl.norveno.megago.ui.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cl.norveno.megago.CardPresenter
import cl.norveno.megago.R
import cl.norveno.megago.databinding.FragmentHomeBinding
import cl.norveno.megago.domain.Movie
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.repository.PlaylistRepository
import cl.norveno.megago.ui.DataModel
import cl.norveno.megago.ui.ListFragment
import cl.norveno.megago.ui.detail.DetailActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class HomeFragment : BrowseSupportFragment() {

    private var TAG: String = "HomeFragment"

    companion object {
        fun getInstance(): HomeFragment {
            return HomeFragment()
        }
    }


    /**
     * Creating this at construction is safe, because BackgroundState touches the activity only
     * when its first bitmap arrives.
     */
    private val backgroundState = BackgroundState(this)

    lateinit var imgBanner: ImageView
     lateinit var txtTitle: TextView
     lateinit var txtSubTitle: TextView
     lateinit var txtDescription: TextView
     lateinit var listFragment: ListFragment



    /**
     * This replaces BrowseSupportFragment's own view with fragment_home_review and does not call
     * super.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_review, container, false)
    }
    lateinit var binding: FragmentHomeBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         binding = FragmentHomeBinding.inflate(layoutInflater)
        // HEADERS_DISABLED hides the headers column entirely, so rows are reached only by moving
        // within the content area.
        headersState = HEADERS_DISABLED

        title = "Stream TV"

        // This assumes every item view is an ImageCardView and every item is a Movie; any other
        // type throws ClassCastException. If the card has no main image, options is null and the
        // activity starts without a transition. The transition only animates if the started screen
        // gives a view the same name, extra:hero.
        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            val cardView: ImageCardView = itemViewHolder.view as ImageCardView
            val image: ImageView? = cardView.mainImageView
            val options = image?.let {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(), it, "extra:hero"
                ).toBundle()
            }
            val intent = Intent(requireContext(), DetailActivity::class.java)
            val movie = item as Movie
            intent.putExtra("extra:movie", movie)
            startActivity(intent, options)
        }

        // Selection also fires for non-card items, hence the type check. Each Movie restarts
        // BackgroundState's 300 ms delay with its backdrop URL.
        setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if (item is Movie) {
                backgroundState.loadUrl(item.backdrop)
            }
        }

            // ViewModelProvider(this) scopes the model to the fragment, so it survives view
            // recreation along with its LiveData.
            val model = ViewModelProvider(this).get(HomeViewModel::class.java)

            // Observed with the view's lifecycle, so the observer goes with the fragment's view.
            // Null emissions are ignored.
            model.playLists?.observe(viewLifecycleOwner, object : Observer<List<PlayList>> {
                override fun onChanged(newData: List<PlayList>?) {
                    if (newData != null) {
                        processSeriesResult(newData, adapter)
                    }
                }
            })

            model.playLists?.observe(viewLifecycleOwner, object :  Observer<List<PlayList>> {
                override fun onChanged(newData: List<PlayList>?) {
                }
            })
        }


    /**
     * Rebuilds the whole row set from scratch, with one ListRow per playlist entry in list order.
     * Each row gets its own card adapter, and all rows share one CardPresenter. A null entry still
     * yields a row, empty and titled Sin Titulo. Example: playlists holding 3 and 0 videos give
     * two rows, and the second row has no cards.
     */
    private fun processSeriesResult(result: List<PlayList?>, adapter: ObjectAdapter?) {

        val listMainPlayList = ListRowPresenter()

        // Rows are built here and then become the fragment's adapter.
        val listRowAdapter = ArrayObjectAdapter(listMainPlayList)
        var cardPresenter = CardPresenter()

        for (lstPlay in result) {
            val list: MutableList<Movie> = ArrayList()

            if (lstPlay != null) {
                for (video in lstPlay.content){
                    Log.d(TAG, "Title: ${video.title}")
                    // Passes the title, publishing date, bajada and the TV poster and hero image
                    // fields, in that order.
                    list.add(Movie.create(
                        video.title,
                        video.datePublishing,
                        video.bajada,
                        video.imagesTV.poster,
                        video.imagesTV.hero,
                    )
                    )
                }
            }

                val gridAdapter = ArrayObjectAdapter(cardPresenter)
                // Inserting at index 0 into an empty adapter keeps the playlist's video order.
                gridAdapter.addAll(0, list  )
                val gridItemPresenter = HeaderItem(lstPlay?.title ?: "Sin Titulo")
                listRowAdapter.add(ListRow(gridItemPresenter, gridAdapter))

        }
        // Assigning adapter swaps the entire row set, so each emission replaces the rows instead
        // of appending to them.
        this.adapter = listRowAdapter

    }
   /**
    * Builds the same row shape as processSeriesResult, but from the repository's current playlists
    * value rather than from an observed emission. A null value yields an empty adapter.
    */
   private suspend fun buildAdapter(): ArrayObjectAdapter {
        val listMainPlayList = ListRowPresenter()
        val cardPresenter = CardPresenter()
        val rowsAdapter = ArrayObjectAdapter(listMainPlayList)
        var listMainPlayer = PlaylistRepository.getInstance(activity?.application).playlists.value

        for (it in listMainPlayer.orEmpty()){
            var Lista = ArrayList<Movie>()
            it.content.forEach{ Lista.add(Movie.create( it.title, it.datePublishing,  it.bajada, it.imagesTV.poster, it.imagesTV.hero ) ) }
            val itemsAdapter = ArrayObjectAdapter(cardPresenter)
            itemsAdapter.addAll(0, Lista)
            val header = HeaderItem(it.title)
            rowsAdapter.add(ListRow(header, itemsAdapter))

        }
        return rowsAdapter
    }

    /**
     * Widens the inherited setter to public and only delegates to it.
     */
    public override fun setHeaderPresenterSelector(headerPresenterSelector: PresenterSelector?) {
        super.setHeaderPresenterSelector(headerPresenterSelector)
    }


    /**
     * Needs a view containing img_banner, title, subtitle, description and list_fragment_content.
     * It adds a ListFragment to that container, parses assets/movies.json into DataModel with Gson
     * and binds the result. From then on, each content selection in the list updates the banner.
     * Opening the asset can throw IOException, which is declared here and not handled.
     */
    @Throws(IOException::class)
    fun init(view: View){


        imgBanner = view.findViewById(R.id.img_banner)
        txtTitle = view.findViewById(R.id.title)
        txtSubTitle = view.findViewById(R.id.subtitle)
        txtDescription = view.findViewById(R.id.description)

        listFragment = ListFragment()
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.list_fragment_content, listFragment)
        fragmentTransaction.commit()
        
        val gson = Gson()


        val inputStream = requireContext().assets.open("movies.json")
        val reader = BufferedReader(InputStreamReader(inputStream))

        // use closes the reader and the asset stream even if parsing throws.
        val data = reader.use { gson.fromJson(it, DataModel::class.java ) }
        listFragment.bindData(data)

        listFragment.setOnContentSelectedListener {
            updateBanner(it)
        }

    }

     /**
      * Sets the title and description from the selected detail, then has Glide load the banner
      * image into imgBanner, tied to this fragment's lifecycle.
      */
     fun updateBanner(dataList: DataModel.Result.Detail) {
        txtTitle.text = dataList.title
        txtDescription.text = dataList.overview
        Glide.with(this).load("https://api.streaming.example/ott/api/v1/screen/images/63b5e64e318e1e0cb3d2d779")
            .into(imgBanner)
    }


}
