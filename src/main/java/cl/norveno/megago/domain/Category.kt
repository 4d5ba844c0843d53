/*
 * Four movie orderings; each id names a field and descending order.
 */
package cl.norveno.megago.domain

enum class Category (val id: String) {
    POPULAR("popularity.desc"),
    NEW("release_date.desc"),
    VOTES("vote_average.desc"),
    REVENUE("revenue.desc")
}
