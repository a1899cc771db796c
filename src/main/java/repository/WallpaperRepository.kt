package repository

import com.google.firebase.firestore.FirebaseFirestore
import x9.f_2

/**
 * The wallpapers' Firestore and the paging cursors of each list: the last document of the page
 * shown last, after which the next page starts.
 */
class WallpaperRepository {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val pageSize: Long = 12L
    var lastLiveSnapshot: f_2? = null
    var lastCategorySnapshot: f_2? = null
    var lastPremiumSnapshot: f_2? = null
    var lastWallpaperSnapshot: f_2? = null
    var lastHdSnapshot: f_2? = null
    var lastSearchSnapshot: f_2? = null
}
