/*
 * Declares the typed holder for fragment_local_album, exposing a SwipeRefreshLayout and a
 * MyRecyclerView as public fields and no bindable variables. The inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the component-taking ones, which inflate
 * R.layout.fragment_local_album, and bind attaches to a view already built from that layout.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.weight.recyclerview.MyRecyclerView;

public abstract class FragmentLocalAlbumBinding extends ViewDataBinding {
  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only stores the two views the subclass located.
   */
  protected FragmentLocalAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view comes back unattached and the caller adds it.
    return ViewDataBinding.<FragmentLocalAlbumBinding>inflateInternal(inflater, R.layout.fragment_local_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentLocalAlbumBinding>inflateInternal(inflater, R.layout.fragment_local_album, null, false, component);
  }

  public static FragmentLocalAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_local_album.
    return (FragmentLocalAlbumBinding)bind(component, view, R.layout.fragment_local_album);
  }
}
