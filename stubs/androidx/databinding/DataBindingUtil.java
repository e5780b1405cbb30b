/*
 * Stand-in for the Android data-binding runtime (androidx.databinding): shows a data-binding
 * layout in an activity and makes its binding. The layout's root carries the tag
 * "layout/<name>_0", as data binding writes it; the binding is <app package>.databinding.<Name>BindingImpl.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String tag = String.valueOf(root.getTag());
        if (!tag.startsWith("layout/") || !tag.endsWith("_0")) {
            throw new IllegalArgumentException("not a data binding layout: " + tag);
        }
        StringBuilder name = new StringBuilder();
        for (String word : tag.substring("layout/".length(), tag.length() - 2).split("_")) {
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        String className = activity.getPackageName() + ".databinding." + name + "BindingImpl";
        try {
            return (T) Class.forName(className).getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding " + className, e);
        }
    }
}
