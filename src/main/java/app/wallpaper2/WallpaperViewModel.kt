/*
 * Loads wallpaper lists from the Firestore Wallpapers, Categories and Tags collections and exposes
 * each through a lazily created LiveData, so a list's first query runs when the property is first
 * read. The paged lists keep their cursor documents in the repository. A call with no cursor
 * builds a first-page query, later calls pass the last document of the previous page, and each
 * successful page replaces the LiveData value. Filter inputs such as the selected category,
 * current tags and search text are read from static activity fields at call time, and two methods
 * raise per-document counters.
 */
package app.wallpaper2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallpaper.WallpaperItem
import com.google.firebase.firestore.b_2
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.category.CategorizedWallpaperActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search.SearchActivity
import firestore.FieldPath
import firestoremodel.FieldUpdate
import firestorequery.FieldCondition
import java.util.Locale
import repository.WallpaperRepository

/**
 * ViewModel for managing various wallpaper-related data using Kotlin's lazy delegate for initialization.
 */
class WallpaperViewModel : ViewModel() {

    /**
     * Each ViewModel builds its own repository, which holds the Firestore handle, the page size
     * and the cursor snapshots that the load methods read and overwrite.
     */
    private val repository = WallpaperRepository()

    /**
     * The first read creates the LiveData and starts the first page load. loadPremiumWallpapers
     * refers to premiumWallpapers only inside its completion listener, after this initializer has
     * returned. Later pages need explicit calls.
     */
    val premiumWallpapers: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also {
            loadPremiumWallpapers()
        }
    }

    /**
     * Same lazy pattern as premiumWallpapers: the first read triggers loadHdWallpapers once, and
     * later reads return the cached instance.
     */
    val hdWallpapers: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also {
            loadHdWallpapers()
        }
    }

    /**
     * The first read triggers loadLiveWallpapers; further pages come only from direct calls to
     * that method.
     */
    val liveWallpapers: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also {
            loadLiveWallpapers()
        }
    }

    /**
     * The first read triggers loadWallpapers, the paged list built on noOfDown and noOfLikes.
     */
    val allWallpapers: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also {
            loadWallpapers()
        }
    }

    /**
     * The first read triggers loadCategoryWallpapers, so
     * CategorizedWallpaperActivity.selectedCategory must be set before this property is observed.
     */
    val categoryWallpapers: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also {
            loadCategoryWallpapers()
        }
    }

    /**
     * Loads the whole Categories collection once, with no cursor; a failed task leaves the
     * LiveData without a value and nothing retries it.
     */
    val categories: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also { items ->
            val firestore = repository.firestore

            val query = firestore.collection("Categories")

            query.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val documents = task.result?.documents ?: listOf()
                    val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                    for (document in documents) {
                        // Documents that map to null are skipped, so the list can be shorter than
                        // the result.
                        document.toObject(WallpaperItem::class.java)?.let { wallpaperList.add(it) }
                    }
                    items.postValue(wallpaperList)
                }
            }
        }
    }

    /**
     * The tag query is built from PreviewWallPaperActivity.currentTags as they are at first read;
     * because the lazy value is cached, later tag changes do not run it again.
     */
    val tagWallpapers: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also { items ->
            val query = if (PreviewWallPaperActivity.currentTags.isNotEmpty()) {
                val tag = PreviewWallPaperActivity.currentTags
                val firestore = repository.firestore.collection("Wallpapers")
                firestore
                    .where(b_2.create(FieldPath.of("tags"), FieldCondition.Operator.ARRAY_CONTAINS_ANY, tag))
                    .b(25L)
            } else {
                // return@also leaves only the also block, so with no tags the empty LiveData is
                // still cached and never receives a value.
                return@also
            }

            query.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val result = task.result
                    // Unlike the paged loaders, an empty result posts nothing, so observers keep
                    // whatever value they had.
                    if (result != null && !result.isEmpty) {
                        val documents = result.documents
                        val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                        for (document in documents) {
                            val wallpaperItem = document.toObject(WallpaperItem::class.java)
                            if (wallpaperItem != null) {
                                wallpaperList.add(wallpaperItem)
                            }
                        }
                        items.postValue(wallpaperList)
                    }
                }
            }
        }
    }

    /**
     * Loads the Tags collection once, the same way categories does.
     */
    val tags: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also { items ->
            val firestore = repository.firestore

            val query = firestore.collection("Tags")

            query.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val documents = task.result?.documents ?: listOf()
                    val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                    for (document in documents) {
                        document.toObject(WallpaperItem::class.java)?.let { wallpaperList.add(it) }
                    }
                    items.postValue(wallpaperList)
                }
            }
        }
    }

    /**
     * The delegated private property gets a JVM getter named getSearchResults, which would clash
     * with the explicit function below; JvmName renames it.
     */
    @get:JvmName("searchResultsData")
    private val searchResults: MutableLiveData<List<WallpaperItem>> by lazy {
        MutableLiveData<List<WallpaperItem>>().also {
            // On first read, a search runs only if SearchActivity.searchQuery is non-null;
            // otherwise the LiveData stays empty until searchByTag is called.
            SearchActivity.searchQuery?.let { searchByTag(it) }
        }
    }

    fun getSearchResults(): MutableLiveData<List<WallpaperItem>> {
        return searchResults
    }

    /**
     * Fetches the next premium page: without a cursor the query is given 12L, and with one it is
     * given the cursor and repository.pageSize. For example, a first call returning 12 documents
     * stores the twelfth as cursor, and the next call passes it to f.
     */
    fun loadPremiumWallpapers() {
        val firestore = repository.firestore

        val query = repository.lastPremiumSnapshot?.let { lastDoc ->
            firestore.collection("Wallpapers")
                .k("premium", "feature")
                .f(lastDoc)
                .b(repository.pageSize)
        } ?: firestore.collection("Wallpapers")
            .k("premium", "feature")
            .b(12L)


        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val documents = task.result?.documents ?: listOf()
                // An empty page leaves the cursor unchanged, so the next call repeats the same
                // query.
                if (documents.isNotEmpty()) {
                    repository.lastPremiumSnapshot = documents[documents.size - 1]
                }
                val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                for (document in documents) {
                    document.toObject(WallpaperItem::class.java)?.let { wallpaperList.add(it) }
                }
                // postValue replaces the whole value with this page only, so observers that want
                // an accumulated list must append it themselves.
                premiumWallpapers.postValue(wallpaperList)
            }
        }
    }

    /**
     * Same cursor scheme as loadPremiumWallpapers, using lastLiveSnapshot and "live" in place of
     * "premium".
     */
    fun loadLiveWallpapers() {
        val firestore = repository.firestore

        val query = repository.lastLiveSnapshot?.let { lastDoc ->
            firestore.collection("Wallpapers")
                .k("live", "feature")
                .f(lastDoc)
                .b(repository.pageSize)
        } ?: firestore.collection("Wallpapers")
            .k("live", "feature")
            .b(12L)

        // A failed task is ignored: postValue is not called and the cursor stays where it was.
        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val documents = task.result?.documents ?: listOf()
                if (documents.isNotEmpty()) {
                    repository.lastLiveSnapshot = documents[documents.size - 1]
                }
                val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                for (document in documents) {
                    document.toObject(WallpaperItem::class.java)?.let { wallpaperList.add(it) }
                }
                liveWallpapers.postValue(wallpaperList)
            }
        }
    }

    fun loadCategoryWallpapers() {
        // The category name is lowercased with the device's default locale before it goes into the
        // query; for example, "Nature" becomes "nature".
        val category = CategorizedWallpaperActivity.selectedCategory.lowercase(Locale.getDefault())
        val firestore = repository.firestore

        // Cursor handling matches the other loaders, with lastCategorySnapshot as the stored
        // document.
        val query = repository.lastCategorySnapshot?.let {
            firestore.collection("Wallpapers")
                .j(category)
                .f(it)
                .b(repository.pageSize)
        } ?: firestore.collection("Wallpapers")
            .j(category)
            .b(12L)

        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val documents = task.result?.documents ?: listOf()
                if (documents.isNotEmpty()) {
                    repository.lastCategorySnapshot = documents[documents.size - 1]
                }
                val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                for (document in documents) {
                    document.toObject(WallpaperItem::class.java)?.let { wallpaperList.add(it) }
                }
                categoryWallpapers.postValue(wallpaperList)
            }
        }
    }

    /**
     * Queries on noOfDown and noOfLikes, the same counters that incrementDownloads and
     * incrementLikes raise, with lastWallpaperSnapshot as cursor.
     */
    fun loadWallpapers() {
        val firestore = repository.firestore

        val query = repository.lastWallpaperSnapshot?.let { lastDoc ->
            firestore.collection("Wallpapers")
                .c("noOfDown")
                .c("noOfLikes")
                .f(lastDoc)
                .b(repository.pageSize)
        } ?: firestore.collection("Wallpapers")
            .c("noOfDown")
            .c("noOfLikes")
            .b(12L)


        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val documents = task.result?.documents ?: listOf()
                if (documents.isNotEmpty()) {
                    repository.lastWallpaperSnapshot = documents[documents.size - 1]
                }
                val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                for (document in documents) {
                    document.toObject(WallpaperItem::class.java)?.let { wallpaperList.add(it) }
                }
                allWallpapers.postValue(wallpaperList)
            }
        }
    }

    /**
     * Sends FieldUpdate.Increment(1L) for noOfLikes on the document with this id. The outcome is
     * only logged and no LiveData is refreshed, so shown counts stay stale until a reload.
     */
    fun incrementLikes(wallpaperId: String) {
        repository.firestore.collection("Wallpapers").document(wallpaperId)
            .a(FieldUpdate.Increment(1L), "noOfLikes")
            .addOnSuccessListener { Log.d("Wallpaper", "Likes incremented successfully.") }
            .addOnFailureListener { e -> Log.w("Wallpaper", "Error updating document", e) }
    }

    /**
     * HD variant of the paged loader, with lastHdSnapshot as cursor.
     */
    fun loadHdWallpapers() {
        val firestore = repository.firestore

        val query = repository.lastHdSnapshot?.let { lastDoc ->
            firestore.collection("Wallpapers")
                .k("hd", "feature")
                .f(lastDoc)
                .b(repository.pageSize)
        } ?: firestore.collection("Wallpapers")
            .k("hd", "feature")
            .b(12L)

        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val documents = task.result?.documents ?: listOf()
                if (documents.isNotEmpty()) {
                    repository.lastHdSnapshot = documents[documents.size - 1]
                }
                val wallpaperList: MutableList<WallpaperItem> = mutableListOf()
                for (document in documents) {
                    document.toObject(WallpaperItem::class.java)?.let { wallpaperList.add(it) }
                }
                hdWallpapers.postValue(wallpaperList)
            }
        }
    }

    /**
     * Same as incrementLikes, but for the noOfDown field.
     */
    fun incrementDownloads(wallpaperId: String) {
        repository.firestore.collection("Wallpapers").document(wallpaperId)
            .a(FieldUpdate.Increment(1L), "noOfDown")
            .addOnSuccessListener { Log.d("Wallpaper", "Likes incremented successfully.") }
            .addOnFailureListener { e -> Log.w("Wallpaper", "Error updating document", e) }
    }

    /**
     * When SearchActivity.isNewSearch is true, the cursor is dropped, so a new search starts from
     * the first-page query instead of continuing an earlier search's results.
     */
    fun searchByTag(tag: String) {
        if (SearchActivity.isNewSearch) {
            repository.lastSearchSnapshot = null
        }

        val query = tag.lowercase(Locale.getDefault())  // Convert query to lowercase
        val firestore = repository.firestore  // Get a reference to the Firestore database

        // If repository.lastSearchSnapshot is not null, paginate using it
        val firestoreQuery = repository.lastSearchSnapshot?.let { lastDoc ->
            firestore.collection("Wallpapers")
                .j(query)  // Filter by the query
                .c("noOfDown")  // Sort by number of downloads
                .c("noOfLikes")  // Sort by number of likes
                .f(lastDoc)  // Start after the last document
                .b(repository.pageSize)  // Limit the number of items per page
        } ?: firestore.collection("Wallpapers")
            .j(query)
            .c("noOfDown")
            .c("noOfLikes")
            .b(12L)  // Fetch the first page of 12 items

        // Execute the query and handle the result
        firestoreQuery.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val documents = task.result!!.documents
                if (documents.isNotEmpty()) {
                    repository.lastSearchSnapshot = documents[documents.size - 1]
                }
                val searchResultsItems: MutableList<WallpaperItem> = mutableListOf()
                for (document in documents) {
                    document.toObject(WallpaperItem::class.java)?.let { searchResultsItems.add(it) }
                }
                // Results replace the value of searchResults, so the LiveData returned by
                // getSearchResults shows only the latest page.
                searchResults.postValue(searchResultsItems)
            }
        }
    }

}
