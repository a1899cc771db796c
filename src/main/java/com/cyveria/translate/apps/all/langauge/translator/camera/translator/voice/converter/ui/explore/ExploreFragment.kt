package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ads.TranslateActionListener
import app.listeners.PreferenceStore
import app.listeners.SplashClickListener
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ExploreItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Item
import databinding.FragmentExploreBinding
import explore.ExploreCategoryObserver
import viewmodel.ExploreViewModel

/**
 * Explore: a row per category with its items; an item, or a category's forward arrow, opens the AI
 * chat with the category's questions. The free messages label opens the limit dialog, whose ad
 * (this listener) adds three messages.
 */
class ExploreFragment : Fragment(), TranslateActionListener {
    lateinit var binding: FragmentExploreBinding
    @JvmField
    var viewModel: ExploreViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentExploreBinding.inflate(inflater, container)
        viewModel = ViewModelProvider(this)[ExploreViewModel::class.java]
        viewModel!!.categories.observe(viewLifecycleOwner, ExploreCategoryObserver(this, binding.container))
        binding.remaining.setOnClickListener(SplashClickListener(this, 3))
        showRemainingMessages()
        return binding.root
    }

    /** The rows' item observers belong to the activity; they go with the rows they fill. */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel!!.categoryItems.values.forEach { it.removeObservers(requireActivity()) }
    }

    private fun showRemainingMessages() {
        binding.remaining.visibility = if (SplashScreen.isPremiumUser) View.GONE else View.VISIBLE
        binding.remaining.text = getString(R.string.messages_remaining, PreferenceStore(requireContext()).getRemainingMessages())
    }

    /** The rewarded ad was watched: three more messages. */
    override fun onCompleted() {
        val preferenceStore = PreferenceStore(requireContext())
        preferenceStore.setRemainingMessages(preferenceStore.getRemainingMessages() + 3)
        showRemainingMessages()
        (requireActivity() as HomeActivity).dismissLoadingDialog()
    }

    override fun onFailed() {
        (requireActivity() as HomeActivity).dismissLoadingDialog()
    }

    /** The AI chat on the category's questions. */
    fun showCategoryItems(view: Any?, items: List<*>, categoryItem: ExploreItem, from: String) {
        val args = Bundle()
        args.putSerializable("title", categoryItem)
        args.putSerializable("itemList", ArrayList(items))
        findNavController().navigate(R.id.aiChatFragment, args)
    }

    /** A tapped item of a category row: the AI chat on that question, among the category's. */
    class ItemClickListener(private val fragment: ExploreFragment, private val categoryItem: ExploreItem) {
        fun onItemClick(item: Item, items: List<Item>) {
            val args = Bundle()
            args.putSerializable("item", item)
            args.putSerializable("title", categoryItem)
            args.putSerializable("itemList", ArrayList(items))
            fragment.findNavController().navigate(R.id.aiChatFragment, args)
        }
    }

    companion object {
        const val initMarker = 0
        const val freeMessageLimit = PreferenceStore.FREE_MESSAGES
    }
}
