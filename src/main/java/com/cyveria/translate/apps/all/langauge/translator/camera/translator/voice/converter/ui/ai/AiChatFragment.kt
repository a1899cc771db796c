/*
 * Runs one AI chat screen: typed, spoken or photographed text is sent to ChatViewModel, and its
 * streamed reply is shown in a RecyclerView. Three message lists work together. pendingMessages
 * holds the finished turns, displayMessages is what the adapter shows (those turns plus a reply
 * placeholder), and savedMessages is what saveAndExit writes through DbViewModel. Free users have
 * a daily quota kept in PreferenceStore: it is checked on send and lowered when a reply completes.
 * Pictures go through the image picker or a gallery or camera result, then the cropper, then text
 * recognition, and the recognised text lands in the input field. Speech input mutes the system
 * streams and unmutes them when the recognizer returns.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai

import adapter.ChatAdapter
import adapter.SuggestionAdapter
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ChatViewModel
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ads.AppOpenManager
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ExploreItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Item
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message
import app.history.ChatHistory
import databinding.FragmentAiChatBinding
import firestore.FieldPath
import firestore.Query
import imagepicker.ImagePicker
import imagepicker.ImagePickerConfig
import imagepicker.ImagePickerMode
import imagepicker.registerImagePicker
import ocr.OcrProvider
import com.google.mlkit.vision.text.Text
import textrecognition.TextRecognizerFactory
import app.listeners.ActivityClickListener
import app.listeners.ExitDialogClickListener
import app.listeners.PreferenceStore
import app.listeners.RateCopyClickListener
import app.listeners.ToolbarClickListener
import ads.AdConfig
import dialogs.AdClickListener
import viewmodel.DbViewModel
import viewmodel.GeneralViewModel
import com.google.mlkit.vision.common.InputImage
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AiChatFragment : Fragment(), HomeActivity.SaveAndExitListener {
    /**
     * Registered as a property, so it exists before the fragment starts, as activity-result
     * registration requires. The callback refers to cropLauncher, which is declared later; this
     * works because the callback only runs after a pick, when every property is set.
     */
    private val imagePicker: ImagePicker =
        registerImagePicker {
            // An empty result, such as a cancelled pick, does nothing. Otherwise only the first
            // image is cropped, with guidelines on and lossless PNG output.
            if (it.size > 0) {
                val options = CropImageOptions()
                options.guidelines = CropImageView.Guidelines.ON
                options.outputCompressFormat = Bitmap.CompressFormat.PNG
                options.outputCompressQuality = 100
                val cropOptions = CropImageContractOptions(
                    it[0].uri, options
                )
                cropLauncher.launch(cropOptions)
            }
        }

    /**
     * Both popup buttons share this config. Each button overwrites mode just before launching, so
     * the button pressed last decides between camera and gallery.
     */
    private val imagePickerConfig = ImagePickerConfig().apply {
        mode = ImagePickerMode.SINGLE
        theme = R.style.ImagePickerTheme
        showCamera = true
        folderTitle = "Folder"
        imageTitle = "Tap to select"
        doneButtonText = "DONE"
        isMultiSelect = true
        returnAfterFirst = false
        limit = 1
    }


    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned in onViewCreated. The send listener set in onCreateView reads it only when clicked,
     * which happens after that.
     */
    lateinit var chatViewModel: ChatViewModel
    /**
     * False between replies. The first stream emission of a reply sees false, swaps out the
     * placeholder and sets it true; chatReplyComplete sets it back to false.
     */
    private var isReplyStarted: Boolean = false
    /**
     * Set once the list is scrolled upward. While it is true, new reply text no longer
     * auto-scrolls the list to the bottom.
     */
    var userScrolledUp = false
    private lateinit var binding: FragmentAiChatBinding
    var chatAdapter: ChatAdapter? = null
    var suggestionAdapter: SuggestionAdapter? = null
    /**
     * Cleared when the view is built and set by each send; saveAndExit writes only when it is
     * true.
     */
    var hasUnsavedChat = false
    /**
     * Non-null only when the fragment was opened with a "chat" argument. saveAndExit uses this to
     * choose between an update and a new save.
     */
    private var chatHistory: ChatHistory? = null
    private lateinit var dbViewModel: DbViewModel
    private lateinit var viewModel: GeneralViewModel
    private var popupDialog: Dialog? = null
    private var requestMode: Int = 2
    private var photoFile: File? = null
    private var photoUri: Uri? = null
    private var spokenText: String = ""
    /**
     * The adapter's list: pendingMessages plus, during a reply, a trailing assistant entry that
     * the stream rewrites.
     */
    val displayMessages = ArrayList<Message>()
    /**
     * The finished turns: each user prompt at send and each full reply at completion. Each send
     * rebuilds displayMessages from this list.
     */
    val pendingMessages = ArrayList<Message>()
    /**
     * Mirrors pendingMessages turn for turn and is the list passed to the database on exit.
     */
    val savedMessages = ArrayList<Message>()
    /**
     * Created in onCreateView after the send listener is attached. The listener and the completion
     * observer use it with !!, which holds because both run after that point.
     */
    var messageQuota: PreferenceStore? = null

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView assigns binding.
     */
    fun getBinding(): FragmentAiChatBinding {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAiChatBinding.inflate(layoutInflater, null, false)
        viewModel = ViewModelProvider(this)[GeneralViewModel::class.java]
        getBinding().chatRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        chatAdapter = ChatAdapter(requireActivity())
        getBinding().chatRv.adapter = chatAdapter
        getBinding().send.setOnClickListener {
            // An empty field is ignored. A free user with no messages left gets no response, and
            // the text stays in the field.
            if (getBinding().message.text.toString().isNotEmpty()) {
                // The prompt is captured here because the field is cleared further down, before
                // getReply runs.
                val prompt = getBinding().message.text.toString()
                if (messageQuota!!.getRemainingMessages() > 0 || SplashScreen.isPremiumUser) {
                    pendingMessages.add(
                        Message("user", getBinding().message.text.toString())
                    )
                    if (pendingMessages.isNotEmpty()) {
                        // Rebuilding from pendingMessages replaces any streamed reply entries in
                        // the display with the completed replies stored at completion.
                        displayMessages.clear()
                        displayMessages.addAll(pendingMessages)
                        if (!SplashScreen.isPremiumUser) {
                            // Shows the count after this message before the stored count changes.
                            // With 5 left it reads "4 messages left today"; the store drops to 4
                            // only when the reply completes.
                            getBinding().remainingText.text =
                                (messageQuota!!.getRemainingMessages() - 1).toString() + " messages left today"
                        }
                    }
                    // A placeholder whose content is two quote characters. The first stream
                    // emission removes it as the last item.
                    displayMessages.add(Message("assistant", "\"\""))
                    chatAdapter?.setMessages(displayMessages)
                    savedMessages.add(Message("user", getBinding().message.text.toString()))
                    hasUnsavedChat = true
                    getBinding().message.setText("")
                    chatViewModel.getReply(prompt, requireActivity())
                }
            }
        }
        // The keyboard's send action is the second send path: a key sends on its press (not its
        // release), the soft keyboard's action comes with no key event.
        getBinding().message.setOnEditorActionListener { v, _, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) ToolbarClickListener(this, 1).onClick(v)
            true
        }
        messageQuota = PreferenceStore(requireActivity())
        if (SplashScreen.isPremiumUser) {
            getBinding().remainingLayout.visibility = View.GONE
        }
        // A newly built view starts with nothing to save, even when a chat was restored. Only a
        // send marks it dirty.
        hasUnsavedChat = false
        dbViewModel = ViewModelProvider(this)[DbViewModel::class.java]
        (requireActivity() as HomeActivity).saveAndExitListener = this
        // Three optional keys. "item" fills the input with a question, "title" sets the heading,
        // and "chat" restores a saved conversation. "chat" sets the title after "title" does, so
        // its title wins.
        if (arguments != null) {
            if (requireArguments().getSerializable("item") != null) {
                val item = requireArguments().getSerializable("item") as Item
                // Localised text is looked up by language code: with the device language "fr" and
                // an "fr" key, that text is used; otherwise the untranslated question is.
                if (item.translatedQuestion.isNotEmpty() && item.translatedQuestion.containsKey(
                        Locale.getDefault().language
                    )
                ) {
                    getBinding().message.setText(item.translatedQuestion[Locale.getDefault().language])
                } else {
                    getBinding().message.setText(item.question)
                }
                getBinding().clearTxt.visibility = View.VISIBLE
            }
            if (requireArguments().getSerializable("title") != null) {
                // Retrieve data from the bundle
                Log.d("Checking", "not null")
                val item = requireArguments().getSerializable("title") as ExploreItem
                if (item.translatedName.isNotEmpty() && item.translatedName.containsKey(
                        Locale.getDefault().language
                    )
                ) {
                    getBinding().title.text = item.translatedName[Locale.getDefault().language]
                } else {
                    getBinding().title.text = item.name
                }
            }
            // All three lists are filled from the same chatList, so the next send continues the
            // restored conversation and saving writes the old and new turns together.
            if (requireArguments().getSerializable("chat") != null) {
                chatHistory = requireArguments().getSerializable("chat") as ChatHistory
                getBinding().title.text = chatHistory!!.title
                getBinding().suggestionRv.visibility = View.GONE
                getBinding().chatRv.visibility = View.VISIBLE
                displayMessages.clear()
                pendingMessages.clear()
                savedMessages.clear()
                pendingMessages.addAll(chatHistory!!.chatList)
                savedMessages.addAll(chatHistory!!.chatList)
                displayMessages.addAll(chatHistory!!.chatList)
                chatAdapter?.setMessages(displayMessages)
            }
        }
        // Premium users get no label; the layout holding it was hidden above.
        if (!SplashScreen.isPremiumUser) {
            getBinding().remainingText.text =
                messageQuota!!.getRemainingMessages().toString() + " " + "messages remaining"
        }
        getBinding().camLayout.setOnClickListener {
            // Free users see a rewarded ad first; its callback opens the picker.
            if (AdConfig.enabled && !SplashScreen.isPremiumUser) {
                AdClickListener(0, this, null).onClick(it)
            } else {
                showImagePickerDialog()
            }
        }
        binding.mic.setOnClickListener {
            val am = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, requireContext().packageName)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            // Music, alarm and system streams are muted before the recognizer starts. In this file
            // they are unmuted when its result comes back, or at once when no recognizer exists.
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
            am.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_MUTE, 0)
            am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0)
            // Set before leaving for the recognizer. The result handler clears it only when text
            // was recognised, and onDetach clears it in every case.
            AppOpenManager.skipAppOpenAd = true
            try {
                // Request code 11 is handled in onActivityResult, which unmutes the streams and
                // puts the top result in the input.
                startActivityForResult(intent, 11)
            } catch (e: ActivityNotFoundException) {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
                am.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_UNMUTE, 0)
                am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0)
                Toast.makeText(
                    requireContext(), "Device does not support speech input", Toast.LENGTH_SHORT
                ).show()
            }
        }
        getBinding().remainingLayout.setOnClickListener {

        }
        val gridLayoutManager = LinearLayoutManager(requireContext())
        getBinding().suggestionRv.layoutManager = gridLayoutManager
        var suggestions = ArrayList<String>()
        // Suggestions come from the "itemList" argument when present. Failing that, they come from
        // Firestore, and only when neither "item" nor "chat" was passed. With "item" alone, no
        // suggestion adapter is set.
        if (arguments?.getSerializable("itemList") != null) {
            arguments?.let { args ->
                val itemList = args.getSerializable("itemList")
                if (itemList is ArrayList<*>) {
                    suggestions.addAll(
                        itemList.map {
                            // Each element is cast to Item, so any other element type throws
                            // ClassCastException here.
                            if ((it as Item).translatedQuestion.isNotEmpty() && it.translatedQuestion.containsKey(
                                    Locale.getDefault().language
                                )
                            ) {
                                it.translatedQuestion[Locale.getDefault().language]!!
                            } else {
                                it.question
                            }
                        }
                    )
                }
                suggestionAdapter = SuggestionAdapter(
                    requireActivity(), suggestions
                ) {
                    // Tapping a suggestion only fills the input; the user still sends it.
                    getBinding().message.setText(it)
                }
                getBinding().suggestionRv.adapter = suggestionAdapter
            }
        } else if (arguments?.getSerializable("item") == null) {
            if (arguments?.getSerializable("chat") == null) {
                getBinding().progress.visibility = View.VISIBLE
                // Questions are fetched ordered by their index field, lowest first. On success the
                // snapshots go to GeneralViewModel, which publishes them through generalItems.
                viewModel.firestore.collection("GeneralQuestions")
                    .orderBy(FieldPath.of("index"), Query.Direction.ASCENDING).get()
                    .addOnSuccessListener { documentSnapshots ->
                        viewModel.loadQuestions(documentSnapshots)
                    }.addOnFailureListener {
                        // No questions to suggest: the spinner goes and the user is told why.
                        getBinding().progress.visibility = View.GONE
                        Toast.makeText(getBinding().root.context, it.message, Toast.LENGTH_SHORT).show()
                    }
                // Every emission hides the spinner. An empty list leaves the suggestion list
                // without an adapter.
                viewModel.generalItems.observe(viewLifecycleOwner) {
                    getBinding().progress.visibility = View.GONE
                    if (it.isNotEmpty()) {
                        suggestions = it.map {
                            if (it.translatedQuestion.isNotEmpty() && it.translatedQuestion.containsKey(
                                    Locale.getDefault().language
                                )
                            ) {
                                it.translatedQuestion[Locale.getDefault().language]
                            } else {
                                it.question
                            }
                        } as ArrayList<String>
                        suggestionAdapter = SuggestionAdapter(
                            requireActivity(), suggestions
                        ) {
                            getBinding().message.setText(it)
                        }
                        getBinding().suggestionRv.adapter = suggestionAdapter
                    }
                }
            }
        }
        getBinding().speakStop.setOnClickListener {
            // The listener is attached only to speakStop, which view binding names after the id
            // speak_stop, so its clicks pass this check.
            if (it.id == R.id.close_chat || it.id == R.id.speak_stop) {
                chatAdapter?.stopSpeaking()
            }

        }
        getBinding().closeChat.setOnClickListener {
            saveAndExit()
        }
        return getBinding().root
    }

    /**
     * Clears the flag the mic and crop paths set, however the screen was left.
     */
    override fun onDetach() {
        super.onDetach()

        AppOpenManager.skipAppOpenAd = false
    }

    /**
     * Premium status is read again on each resume, so a purchase made elsewhere hides the view on
     * return.
     */
    override fun onResume() {
        super.onResume()
        if (SplashScreen.isPremiumUser) {
            getBinding().inApp.visibility = View.GONE
        } else {
            getBinding().inApp.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resizes the window for the keyboard so the input row stays visible above it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        binding.clearTxt.setOnClickListener {
            getBinding().message.setText("")
        }
        binding.message.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The input row has two layouts. When the field is empty, mic and camera show and
                // the field ends at the mic. When it has text, both hide, the clear button shows
                // and the field sits above it.
                if (s.isEmpty()) {
                    getBinding().mic.visibility = View.VISIBLE
                    getBinding().camLayout.visibility = View.VISIBLE
                    getBinding().clearTxt.visibility = View.GONE
                    // Cloning copies the layout's current constraints, so applyTo changes only the
                    // one connection made here.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(getBinding().sendMsgLayout)
                    constraintSet.connect(
                        getBinding().message.id,
                        ConstraintSet.END,
                        getBinding().mic.id,
                        ConstraintSet.START
                    )
                    constraintSet.applyTo(getBinding().sendMsgLayout)
                } else {
                    getBinding().mic.visibility = View.GONE
                    getBinding().camLayout.visibility = View.GONE
                    getBinding().clearTxt.visibility = View.VISIBLE
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(getBinding().sendMsgLayout)
                    constraintSet.connect(
                        getBinding().message.id,
                        ConstraintSet.BOTTOM,
                        getBinding().clearTxt.id,
                        ConstraintSet.TOP
                    )
                    constraintSet.applyTo(getBinding().sendMsgLayout)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.back.setOnClickListener(RateCopyClickListener(this, 1))
        val homeActivity: HomeActivity = requireActivity() as HomeActivity
        // Hides the activity's shared top bar through its static binding; this throws if that
        // binding is null.
        HomeActivity.binding!!.contentLayout.topBar.visibility = View.GONE
        binding.chatRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A negative dy means the list moved toward earlier messages.
                if (dy < 0) {
                    userScrolledUp = true
                }
            }
        })
        // Each emission carries the reply text as it should now read. The first replaces the
        // placeholder; later ones overwrite the last message's content instead of appending to it.
        chatViewModel.chatReplyStream.observe(viewLifecycleOwner) { chatText ->
            if (!isReplyStarted) {
                // Removes the placeholder added at send, which is the last display item at that
                // point.
                displayMessages.removeAt(displayMessages.size - 1)
                displayMessages.add(Message("assistant", chatText))
                chatAdapter!!.setMessages(displayMessages)
                isReplyStarted = true
            } else {
                chatAdapter!!.let {
                    if (it.messages.isNotEmpty()) {
                        it.messages[it.messages.size - 1].content =
                            chatText
                        // Also writes the text straight into the view held by ChatAdapter.holder,
                        // so it shows without the adapter being given a new list.
                        ChatAdapter.holder?.text?.text = chatText
                    }
                }
            }

            if (!userScrolledUp) {
                // Posted so the scroll runs after the list has taken in the update;
                // displayMessages.size - 1 is the reply row.
                binding.chatRv.post {
                    binding.chatRv.scrollToPosition(
                        displayMessages.size - 1
                    )
                }
            }

        }
        // Stores the full reply in both finished-turn lists, ready for the next send and for
        // saving.
        chatViewModel.chatReplyComplete.observe(viewLifecycleOwner) {
            pendingMessages.add(Message("assistant", it))
            savedMessages.add(Message("assistant", it))
            // Reset flag when done
            isReplyStarted = false

            if (!SplashScreen.isPremiumUser) {
                // Never lowers the count below zero. A reply that never completes costs no quota.
                if (messageQuota!!.getRemainingMessages() > 0) {
                    // Called with one less than the current count. For example, 5 remaining
                    // becomes setRemainingMessages(4), then the label re-reads the count.
                    messageQuota!!.setRemainingMessages(messageQuota!!.getRemainingMessages() - 1)
                    getBinding().remainingText.text =
                        messageQuota!!.getRemainingMessages()
                            .toString() + " " + "messages remaining"
                }
            }
            // Reveals the send, copy and share icons on the view held by ChatAdapter.holder once
            // there is at least one message.
            if (chatAdapter!!.messages.isNotEmpty()) {
                ChatAdapter.holder?.let {
                    it.sendIcon.visibility = View.VISIBLE
                    it.copyIcon.visibility = View.VISIBLE
                    it.shareIcon.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * A single-method interface, so a Kotlin lambda can stand in for an implementation.
     */
    fun interface SuggestionListener {
        fun onSuggestionClick(message: String)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The name prefix holds a timestamp to the second. createTempFile then adds random
        // characters before ".jpg", so two calls in the same second still give different files in
        // the app's private files directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = requireContext().filesDir
        return File.createTempFile(imageFileName, ".jpg", storageDir).apply {
            absolutePath
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Three request codes: 1000 is a gallery pick, 2001 is a camera capture into photoUri and
        // 11 is speech recognition. Codes 1000 and 2001 both lead into the cropper.
        when (requestCode) {
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A result with no data Uri is ignored.
                    val selectedImageUri: Uri? = data?.data
                    selectedImageUri?.let {
                        val options = CropImageOptions().apply {
                            guidelines = CropImageView.Guidelines.ON
                            outputCompressFormat = Bitmap.CompressFormat.PNG
                            outputCompressQuality = 100

                        }
                        val cropOptions = CropImageContractOptions(it, options)
                        cropLauncher.launch(cropOptions)
                        AppOpenManager.skipAppOpenAd = false
                    }
                }
            }

            2001 -> {
                if (resultCode == Activity.RESULT_OK && cropLauncher != null) {
                    val options = CropImageOptions().apply {
                        guidelines = CropImageView.Guidelines.ON
                        outputCompressFormat = Bitmap.CompressFormat.PNG
                        outputCompressQuality = 100

                    }
                    val cropOptions = CropImageContractOptions(photoUri, options)
                    AppOpenManager.skipAppOpenAd = false
                    cropLauncher.launch(cropOptions)
                }
            }

            11 -> {
                // Recognised or cancelled, the streams muted for the recognizer sound again.
                val am = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
                am.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_UNMUTE, 0)
                am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0)
                // Only the top recognition result is used. A cancel or an empty list leaves the
                // input unchanged, but the streams are still unmuted above.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    val result =
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    if (!result.isNullOrEmpty()) {
                        spokenText = result[0]
                        if (spokenText.isNotEmpty()) {
                            getBinding().message.setText(spokenText)
                            AppOpenManager.skipAppOpenAd = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered at construction like the picker. A failed or cancelled crop does nothing.
     */
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions> = registerForActivityResult(
        CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            // getBitmap can return null, in which case no text recognition runs. Rotation 0 means
            // the cropped bitmap is read as upright.
            val croppedBitmap = result.getBitmap(requireContext())
            croppedBitmap?.let {
                // Run text recognition and capture the result
                recognizeText(InputImage.fromBitmap(it, 0))
            }
        }
    }



    /**
     * Each call builds a new dialog and stores it in popupDialog, so the cross button closes the
     * most recent one. The camera and gallery buttons launch the picker without dismissing the
     * dialog.
     */
    fun showImagePickerDialog() {
        popupDialog = Dialog(
            requireContext(),
            android.R.style.Theme_Translucent_NoTitleBar
        )
        popupDialog!!.setContentView(R.layout.custom_popup_layout)
        popupDialog!!.show()

        // camera, gallery and close buttons of the popup
        val cameraImage = popupDialog!!.findViewById<LinearLayout>(R.id.camera)!!
        val galleryImage = popupDialog!!.findViewById<LinearLayout>(R.id.gallery)!!
        val cross = popupDialog!!.findViewById<ImageView>(R.id.cross)!!
        cameraImage.setOnClickListener {
            imagePickerConfig.mode = ImagePickerMode.CAMERA
            imagePicker.launch(imagePickerConfig)
        }

        galleryImage.setOnClickListener {
            imagePickerConfig.mode = ImagePickerMode.SINGLE
            imagePicker.launch(imagePickerConfig)
        }

        cross.setOnClickListener {
            popupDialog!!.dismiss()
        }
    }

    private fun recognizeText(image: InputImage) {
        var blockText = ""
        // Premium and free users get different recognizer settings from the same OcrProvider
        // engine.
        val recognizer = if (SplashScreen.isPremiumUser) {
            TextRecognizerFactory.get(OcrProvider.getInstance().engine, OcrProvider.options, false)
        } else {
            TextRecognizerFactory.get(OcrProvider.getInstance().engine, null, true)
        }
        // A failure is swallowed, leaving the input unchanged. A success replaces the input, even
        // with an empty string when no blocks are found.
        recognizer.process(image).addOnSuccessListener { visionText: Text ->
            for (block in visionText.textBlocks) {
                // Each block is followed by a space. Blocks "Hello" and "World" give "Hello World
                // ", with the trailing space kept.
                blockText = blockText + block.text + " "
            }
            Log.d("TranslateFragment", "onActivityResult:BlockText $blockText ")
            getBinding().message.setText(blockText)

        }.addOnFailureListener { e: Exception? -> }
    }

    /** After the premium button's loading dialog: the offer of premium's unlimited chats. */
    fun showNewChatConfirmationDialog() {
        (requireActivity() as HomeActivity).dismissLoadingDialog()
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.new_chat_dialog)
        dialog.findViewById<View>(R.id.continue_btn)!!.setOnClickListener(ExitDialogClickListener(dialog, this))
        dialog.findViewById<View>(R.id.cross)!!.setOnClickListener(ActivityClickListener(dialog, 2))
        dialog.show()
    }

    /**
     * The writes run on Dispatchers.Default in DbViewModel's scope, while the activity finishes
     * straight away. Nothing is written unless a message was sent since the view was built.
     */
    override fun saveAndExit() {
        if (hasUnsavedChat) {
            // An update is queued only when the restored chat has an id. saveChat below runs
            // for a new chat only.
            chatHistory?.id?.let { ChatHistory(it, savedMessages, chatHistory!!.title) }
                ?.let {
                    dbViewModel.viewModelScope
                        .launch(Dispatchers.Default) {
                            dbViewModel.updateChatHistory(it)
                        }
                }
            if (chatHistory == null)
            // A new chat is stored under the heading currently shown, together with every message
            // saved this session.
            dbViewModel.viewModelScope
                .launch(Dispatchers.Default) {
                    dbViewModel.saveChat(
                        ChatHistory(getBinding().title.text.toString(), savedMessages)
                    )
                }
        }
        // Speech playback is stopped before the activity finishes.
        chatAdapter?.stopSpeaking()
        requireActivity().finish()
    }
}
