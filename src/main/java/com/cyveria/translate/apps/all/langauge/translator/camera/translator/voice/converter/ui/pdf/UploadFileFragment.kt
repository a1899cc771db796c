/*
 * Lets the user pick a PDF with the system content picker, copies it into the cache directory,
 * extracts the text of every page, and hands that text to the translate screen. The language names
 * and country codes are loaded from the "default" shared preferences in onViewCreated.
 * onActivityResult later pushes them, with the extracted text, into the activity-scoped
 * TranslationRepository before navigating. The view must therefore exist before a picker result
 * arrives. Opening the picker goes through checkPermissionsAndPickPdf, which uses request code
 * 1001 for permissions, while the picker itself uses request code 12.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf

import app.utils.ClipboardUtil
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import b8.FirstLanguageClickListener
import b8.PickPdfClickListener
import viewmodels.TranslationRepository
import com.blongho.country_data.World
import com.google.firebase.analytics.FirebaseAnalytics
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import app.listeners.MenuActionClickListener
import app.listeners.SecondaryActionClickListener
import app.listeners.TranslateActionClickListener
import ads.AdLoader
import pd.UploadFileBinding
import u7.SecondLanguageClickListener
import xd.ErrorMessageHandler
import xd.FirstLanguageHandler
import xd.LoadingHandler
import xd.SecondLanguageHandler
import xd.TranslatedTextHandler
import xd.TranslationErrorHandler

class UploadFileFragment : Fragment() {

    /**
     * Set in onCreateView and dereferenced with !! from onViewCreated on, so it is only usable
     * once the view has been created.
     */
    var binding: UploadFileBinding? = null
    /**
     * Holds the URI from the last picker result; a result that carries no data leaves the earlier
     * value in place.
     */
    var selectedFileUri: Uri? = null
    /**
     * These four values are filled from shared preferences in onViewCreated and copied into the
     * view model when a PDF has been read.
     */
    var firstLanguage: String? = null
    var secondLanguage: String? = null
    var firstCountryCode: String? = null
    var secondCountryCode: String? = null
    /**
     * Assigned in onAttach, so it cannot be read before the fragment is attached.
     */
    lateinit var mcontext: Context
    lateinit var analytics: FirebaseAnalytics
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity
     * shares this instance.
     */
    var viewModel: TranslationRepository? = null


    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment reaches STARTED. Its callback only logs the URI; text extraction
     * happens in onActivityResult under request code 12.
     */
    private val pickPdfLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            Log.d("ExtractPDF", uri?.path ?: "null")
        }

    /**
     * On Android 13 and later the permission array is empty, so the picker opens straight away.
     * Below that, both storage permissions must already be granted. Otherwise a request with code
     * 1001 is made and the picker is not opened in this call.
     */
    fun checkPermissionsAndPickPdf() {
        // Check for permissions before opening the PDF picker
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The document picker needs none of the media permissions (pictures, video, audio).
            val permissions = arrayOf<String>()
            // With an empty array, granted.size is 0, which equals permissions.size, so the else
            // branch always runs.
            val granted = permissions.filter { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }
            if (granted.size != permissions.size) {
                requestPermissions(permissions, 1001)
            } else {
                openFilePicker()
            }
        } else {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val granted = permissions.filter { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

            // For example, with read granted and write denied, granted.size is 1 against 2, so
            // permissions are requested.
            if (granted.size != permissions.size) {
                requestPermissions(permissions, 1001)
            } else {
                openFilePicker()
            }
        }
    }


    private fun openFilePicker() {
        // The openable category limits results to content that can be opened as a stream, which
        // createTempFileFromUri relies on.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // Request code 12 must match the check in onActivityResult, or the result is only logged
        // as not okay.
        startActivityForResult(intent, 12)
    }

    /**
     * Opens the language destination with frag set to "PDFTranslate" and the caller's selected
     * value as arguments.
     */
    fun navigateToTranslate(view: View, selected: String) {
        val bundle = Bundle().apply {
            putString("frag", "PDFTranslate")
            putString("selected", selected)
        }
        Navigation.findNavController(view).navigate(R.id.action_global_lang, bundle)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // Save the selected file URI
            if (data != null) {
                selectedFileUri = data.data
            }
            Log.d("ExtractPDF", "Chosen path = ${createTempFileFromUri(mcontext, selectedFileUri!!)}")
            // The content is copied out of the provider because PdfReader is given a filesystem
            // path. Each copy is written to the same cache file name, overwriting the previous
            // one.
            val file = createTempFileFromUri(mcontext, selectedFileUri!!)
            try {
                val reader = PdfReader(file.absolutePath)
                try {
                    var i: Int
                    var joinDocs: String = ""
                    // PDF pages are numbered from 1, so the loop runs from 1 to numberOfPages
                    // inclusive. A zero-page document yields an empty string.
                    i = reader.numberOfPages
                    // Append the trimmed text of every page, one line apart
                    for (x in 1..i) {
                        // The whole string is trimmed after each append, so empty pages leave no
                        // blank lines. For example, pages "  Hello ", "" and "World" give "Hello",
                        // then "Hello", then "Hello\nWorld". The predicate also strips control
                        // characters, since they sort below a space.
                        joinDocs = (joinDocs + "\n" + PdfTextExtractor(reader).getTextFromPage(x).trim { it <= ' ' }).trim()
                    }
                    Log.d("ExtractPDF", "onActivityResult: $joinDocs")
                    // The translation screen translates between the languages shown here, swapped or not.
                    viewModel?.firstLanguage?.value = firstLanguage
                    viewModel?.secondLanguage?.value = secondLanguage
                    viewModel?.firstCountryCode?.value = firstCountryCode
                    viewModel?.secondCountryCode?.value = secondCountryCode
                    // The text is passed through the shared repository and not as navigation
                    // arguments, which is why the bundle below is null.
                    viewModel?._extractedText?.value = joinDocs
                    val navController = Navigation.findNavController(requireView())
                    navController.navigate(R.id.upload_to_translate, null)
                } finally {
                    // Runs even if extraction or navigation throws, so the reader is always
                    // closed.
                    reader.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // A damaged or password-protected file: the user is told it could not be read.
                ClipboardUtil.showToast(requireContext(), getString(R.string.pdf_not_readable))
            }
        } else {
            // Reached when the picker was cancelled or when the result belongs to another request
            // code.
            Log.d("ExtractPDF", "onActivityResult: not okay")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mcontext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Requires an attached activity, which is guaranteed once onCreate runs.
        analytics = FirebaseAnalytics.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Looked up in onCreateView so that viewModel is non-null before onViewCreated registers
        // its observers.
        viewModel = ViewModelProvider(requireActivity()).get(TranslationRepository::class.java)
        binding = UploadFileBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // Only the first result is examined. An empty array, as from an interrupted request,
            // is treated as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val message = getString(R.string.storage_permission_denied)
                ClipboardUtil.showToast(requireContext(), message)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.actions.titleText.text = getString(R.string.select_pdf)
        binding!!.actions.selectFileButton.setOnClickListener(PickPdfClickListener(this, 3))
        // Loading Banner Ads
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Banner ads are hidden when there is no active network or when SplashScreen.skipAds is
        // set. Any exception from loading is swallowed, leaving the container as it is.
        if (connectivityManager.activeNetwork == null || SplashScreen.skipAds) {
            binding!!.adContainer.visibility = View.GONE
        } else {
            try {
                AdLoader.getInstance().loadBanner(requireActivity(), binding!!.adContainer, false)
            } catch (e: Exception) {
            }
        }

        binding!!.actions.translateButton.setOnClickListener(TranslateActionClickListener(this, 2))

        val languageSharedPrefs = requireActivity().getSharedPreferences("default", Context.MODE_PRIVATE)
        val textToTranslate = languageSharedPrefs.getString("textToTranslate", "")
        val translatedText = languageSharedPrefs.getString("translatedText", "")
        // Every read supplies a default, so a fresh install starts with English, using country
        // code "gb", and French, using "fr".
        val defaultSelection1 = languageSharedPrefs.getString("selection1", "English")
        val defaultSelection2 = languageSharedPrefs.getString("selection2", "French")
        firstLanguage = languageSharedPrefs.getString("language1", "English")
        secondLanguage = languageSharedPrefs.getString("language2", "French")
        val defaultSpinner1 = languageSharedPrefs.getInt("s1_pos", 0)
        val defaultSpinner2 = languageSharedPrefs.getInt("s2_pos", 0)
        // Unlike the language names below, the country codes get no fallback for an empty stored
        // string.
        firstCountryCode = languageSharedPrefs.getString("countrycode1", "gb")
        secondCountryCode = languageSharedPrefs.getString("countrycode2", "fr")
        val isFavourite = languageSharedPrefs.getBoolean("isFavourite", false)
        // Replaces an empty stored name with the same default used when the key is missing.
        if (firstLanguage == "")
            firstLanguage = "English"
        if (secondLanguage == "")
            secondLanguage = "French"

        binding!!.firstLanguageText.text = firstLanguage
        binding!!.secondLanguageText.text = secondLanguage
        // World.getFlagOf turns the two-letter country code into a flag drawable resource.
        binding!!.firstFlag.setImageResource(World.getFlagOf(firstCountryCode))
        binding!!.secondFlag.setImageResource(World.getFlagOf(secondCountryCode))

        binding!!.firstLanguageButton.setOnClickListener(FirstLanguageClickListener(this, 5))
        binding!!.secondLanguageButton.setOnClickListener(SecondLanguageClickListener(this, 5))
        binding!!.swapButton.setOnClickListener(SecondaryActionClickListener(this, 3))
        binding!!.menuButton.setOnClickListener(MenuActionClickListener(this, 4))
        binding!!.secondaryButton.setOnClickListener(SecondaryActionClickListener(this, 3))


        // Bound to viewLifecycleOwner, so each observer is removed when the view is destroyed, and
        // registering again on a new view does not stack observers.
        viewModel!!.firstLanguage.observe(viewLifecycleOwner, FirstLanguageHandler(this))
        viewModel!!.secondLanguage.observe(viewLifecycleOwner, SecondLanguageHandler(this))
        viewModel!!.translatedText.observe(viewLifecycleOwner, TranslatedTextHandler(this))
        viewModel!!.translationError.observe(viewLifecycleOwner, TranslationErrorHandler(this))
        viewModel!!.isLoading.observe(viewLifecycleOwner, LoadingHandler(this))
        viewModel!!.errorMessage.observe(viewLifecycleOwner, ErrorMessageHandler(this))
    }

    companion object {
        @JvmField
        val DEFAULT_REQUEST_VALUE = 0

        /**
         * The name is not random. For "application/pdf" the extension is "pdf", giving
         * "temp_file.pdf", and a type without a known extension gives "temp_file". Failures are
         * only printed, and the file is still returned, possibly empty or partly written.
         */
        fun createTempFileFromUri(context: Context, uri: Uri): File {
            // Copies the content behind the URI into a temp file in the cache dir
            val contentResolver = context.contentResolver
            val filetype: String? = contentResolver.getType(uri)
            val fileExtension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(filetype)
            val randomFileName = "temp_file${fileExtension?.let { ".$it" } ?: ""}"
            val tempFile = File(context.cacheDir, randomFileName)
            // Returns false if the file already exists; the FileOutputStream below then truncates
            // it.
            tempFile.createNewFile()
            try {
                val outStream = FileOutputStream(tempFile)
                val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                // A null stream leaves the temp file empty, and the caller still receives it.
                if (inputStream != null) {
                    // Copy the stream into the temp file in 8 KB chunks
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream, so the loop stops there.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outStream.write(buffer, 0, bytesRead)
                    }
                    inputStream.close()
                }
                outStream.flush()
                outStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return tempFile
        }
    }
}
