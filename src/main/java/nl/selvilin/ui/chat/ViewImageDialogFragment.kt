/*
 * Shows one image full screen from a file kept in encrypted form. The imageUri argument is parsed
 * into a Uri and turned into a File. That File is wrapped by EncryptedFileUtil, and the result
 * goes to Glide through the loadEncryptedFile extension, which draws it into photoView. The close
 * button pops this dialog off the back stack.
 */
package nl.selvilin.ui.chat

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.core.net.toFile
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.zenrelia.innolib.utils.popBackStackSafe
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentViewImageBinding
import nl.selvilin.ui.utilities.EncryptedFileUtil
import nl.selvilin.ui.utilities.extensions.loadEncryptedFile

class ViewImageDialogFragment : DialogFragment() {

    lateinit var binding: FragmentViewImageBinding
    val args: ViewImageDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the dialog has no title and
        // uses the full-screen theme.
        setStyle(
            STYLE_NO_TITLE,
            R.style.AppTheme_FullScreenDialogStyle,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentViewImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageUri = Uri.parse(args.imageUri)
        // toFile accepts only a Uri with the file scheme and throws IllegalArgumentException for
        // any other scheme.
        val file = imageUri.toFile()
        val encryptedFile = EncryptedFileUtil.createEncryptedFile(file, requireContext())

        // override(1080) asks Glide to decode to 1080 pixels, and fitCenter scales the image to
        // fit inside the view while keeping its aspect ratio.
        Glide.with(requireContext())
            .loadEncryptedFile(encryptedFile)
            .override(1080)
            .fitCenter()
            .into(binding.photoView)

        binding.closeButton.setOnClickListener {
            popBackStackSafe()
        }
    }
}
