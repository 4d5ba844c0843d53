package cl.norveno.megago.ui

/**
 * Gson model of assets/movies.json: rows ("result") of items ("details").
 */
data class DataModel(val result: List<Result>) {
    data class Result(val title: String, val details: List<Detail>) {
        data class Detail(val title: String, val overview: String)
    }
}
