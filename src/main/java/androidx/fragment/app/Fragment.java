package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A fragment. Its fragment manager calls the hooks: u on create, v for its view, D on start, B on
 * resume, A on pause, E on stop, x when the view goes, w on destroy, C to save state and s with an
 * activity result. A hook that is overridden sets called.
 */
public class Fragment {
    /** Set by every hook; the manager checks it after each call. */
    public boolean called;
    /** The container the view was added to. */
    public ViewGroup container;
    public AnimationInfo animationInfo;
    /** The view made by v, or null. */
    View view;
    /** The host activity while the fragment is added, else null. */
    FragmentActivity host;
    /** The container id and tag the fragment was added under. */
    int containerId;
    String tag;
    /** How far the manager has brought the fragment: 0 none, 1 created, 2 started, 3 resumed. */
    int state;

    public void u(Bundle savedInstanceState) {
        called = true;
    }

    public View v(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void D() {
        called = true;
    }

    public void B() {
        called = true;
    }

    public void A() {
        called = true;
    }

    public void E() {
        called = true;
    }

    public void x() {
        called = true;
    }

    public void w() {
        called = true;
    }

    public void C(Bundle outState) {
    }

    public void s(int requestCode, int resultCode, Intent data) {
    }

    public void e(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.print("mContainerId=");
        writer.print(Integer.toHexString(containerId));
        writer.print(" mTag=");
        writer.println(tag);
    }

    /** Starts the activity from the host activity. */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityForResult(intent, requestCode);
    }

    /** The host activity, or null when the fragment is not added. */
    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The host activity as a plain Activity (ActivityHost's b), null when not added. */
    public final Activity b() {
        return host;
    }

    public final Context J() {
        return requireActivity();
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** Sets the enter, exit, pop enter and pop exit animations; all zero with no info is a no-op. */
    public final void setAnimations(int enter, int exit, int popEnter, int popExit) {
        if (animationInfo == null && enter == 0 && exit == 0 && popEnter == 0 && popExit == 0) {
            return;
        }
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        AnimationInfo info = animationInfo;
        info.enterAnim = enter;
        info.exitAnim = exit;
        info.popEnterAnim = popEnter;
        info.popExitAnim = popExit;
    }
}
