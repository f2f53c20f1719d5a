/*
 * Inflates and binds the ticket chat screen: a toolbar include, a send control, an action image,
 * the chat RecyclerView and the message EditText, all under a RelativeLayout root. inflate
 * inflates without attaching, adds the root to the parent if asked, and then hands it to bind.
 * bind wraps the toolbar include in a ToolbarBinding before it looks up the other views. An
 * include missing its own Toolbar therefore fails inside ToolbarBinding.bind, before the later ids
 * are checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_ticket_chat that the code uses.
 */
public final class TicketChatBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * A TextView, not a Button, looked up under id tv_btn_send; the field name and the id differ.
   */
  @NonNull
  public final TextView sendButton;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final EditText messageInput;

  private TicketChatBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull TextView sendButton, @NonNull ImageView actionButton, @NonNull RecyclerView chatList, @NonNull EditText messageInput) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.sendButton = sendButton;
    this.actionButton = actionButton;
    this.chatList = chatList;
    this.messageInput = messageInput;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only borrows the parent's layout params; attaching is done below so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_ticket_chat, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketChatBinding bind(@NonNull View rootView) {
    // id keeps the last attempted lookup so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts the include root to AppBarLayout and requires its toolbar child;
      // its exceptions pass straight out of this method.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.tv_btn_send;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.message_input;
      // The view under message_input must be an EditText, or this assignment throws
      // ClassCastException.
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new TicketChatBinding((RelativeLayout) rootView, toolbarLayout, sendButton, actionButton, chatList, messageInput);
    }
    // Reports the resource name of the first id, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
