/*
 * Inflates the AI chat layout and looks up each of its views once, so callers reach them through
 * public final fields instead of repeated findViewById calls. The static inflate factory builds
 * the view tree, adds it to the parent only when asked, and hands the root to the private
 * constructor, which fills every field. Three extra fields point at the same view objects as
 * chatRv, message and remainingText, so a change made through either name shows on the one view.
 * getRoot returns the LinearLayout at the top of the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout fragment_ai_chat. */
public final class FragmentAiChatBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView back;
    public final TextView title;
    public final TextView inApp;
    public final TextView speakStop;
    public final TextView closeChat;
    public final LinearLayout remainingLayout;
    public final TextView remainingText;
    public final ProgressBar progress;
    public final FrameLayout chatLayout;
    public final RecyclerView chatRv;
    public final FrameLayout emptyView;
    public final RecyclerView suggestionRv;
    public final ConstraintLayout sendMsgLayout;
    public final EditText message;
    public final TextView mic;
    public final TextView camLayout;
    public final TextView clearTxt;
    public final TextView send;
    /** The same view as {@link #chatRv}, under the name some callers use. */
    public final RecyclerView chatRecyclerView;
    /** The same view as {@link #message}, under the name some callers use. */
    public final EditText messageInput;
    /** The same view as {@link #remainingText}, under the name some callers use. */
    public final TextView remainingMessagesText;

    private FragmentAiChatBinding(View root) {
        // The layout's root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        rootView = (LinearLayout) root;
        // Each lookup searches the whole subtree under root, and findViewById returns null for an
        // id absent from it, so a field here is null when the layout lacks that id.
        back = root.findViewById(R.id.back);
        title = root.findViewById(R.id.title);
        inApp = root.findViewById(R.id.in_app);
        speakStop = root.findViewById(R.id.speak_stop);
        closeChat = root.findViewById(R.id.close_chat);
        remainingLayout = root.findViewById(R.id.remaining_layout);
        remainingText = root.findViewById(R.id.remaining_text);
        progress = root.findViewById(R.id.progress);
        chatLayout = root.findViewById(R.id.chat_layout);
        chatRv = root.findViewById(R.id.chat_rv);
        emptyView = root.findViewById(R.id.empty_view);
        suggestionRv = root.findViewById(R.id.suggestion_rv);
        sendMsgLayout = root.findViewById(R.id.send_msg_layout);
        message = root.findViewById(R.id.message);
        mic = root.findViewById(R.id.mic);
        camLayout = root.findViewById(R.id.cam_layout);
        clearTxt = root.findViewById(R.id.clear_txt);
        send = root.findViewById(R.id.send);
        // The aliases are assigned after the lookups they copy, so they receive the found views
        // rather than the null field defaults.
        chatRecyclerView = chatRv;
        messageInput = message;
        remainingMessagesText = remainingText;
    }

    public static FragmentAiChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params for the
        // root; the view is then added to the parent only when the caller asks for it.
        View root = inflater.inflate(R.layout.fragment_ai_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAiChatBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
