/*
 * Generates the Java source of a view binding class for each layout XML that has no committed
 * binding. main names each class with pascal, and generate parses the layout and builds the
 * source. main rewrites an output file only when its text changed, then deletes every output file
 * this run did not produce. generate gathers one field per element with an android:id, typed
 * through type, and builds the constructor, getRoot, both inflate overloads and bind from that
 * list.
 */
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Makes the view binding classes that the Android build would generate, from res/layout, in the
 * form of the committed ones. Args: layout dir, committed databinding dir, output dir, package.
 */
public class ViewBindingGenerator {
    /**
     * Namespace URI that generate's id lookup matches, so any prefix bound to it works, not only
     * android.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        // Arguments in order are the layout directory, the committed databinding directory, the
        // output source root and the package; the package's dots become directories, so
        // com.example.app writes under com/example/app/databinding.
        File layouts = new File(args[0]), committed = new File(args[1]), out = new File(args[2], args[3].replace('.', '/') + "/databinding");
        out.mkdirs();
        // Names kept this run; every other file in the output directory is deleted at the end,
        // which clears outputs of removed or newly committed layouts.
        java.util.Set<String> made = new java.util.HashSet<>();
        // listFiles returns null when the layout directory is missing, so that directory must
        // exist.
        for (File f : layouts.listFiles((d, n) -> n.endsWith(".xml"))) {
            String cls = pascal(f.getName().replace(".xml", "")) + "Binding";
            // A committed binding takes precedence, and since its name never enters made, an
            // earlier generated copy of it is deleted below.
            if (new File(committed, cls + ".java").exists()) continue;
            made.add(cls + ".java");
            String code = generate(f, cls, args[3]);
            File target = new File(out, cls + ".java");
            // Unchanged text is not rewritten, so the file keeps its modification time.
            if (!target.exists() || !new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).equals(code))
                Files.write(target.toPath(), code.getBytes(StandardCharsets.UTF_8));
        }
        for (File stale : out.listFiles((d, n) -> !made.contains(n))) stale.delete();
    }

    /**
     * Capitalises each underscore-separated part and joins them, so item_new_home_goods gives
     * ItemNewHomeGoods; empty parts from doubled or edge underscores are dropped, and other
     * letters keep their case.
     */
    static String pascal(String s) {
        StringBuilder b = new StringBuilder();
        for (String p : s.split("_")) if (!p.isEmpty()) b.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        return b.toString();
    }

    /**
     * A view element is typed by its class attribute, and a dotted name stays as written; the
     * listed framework views map to android.view, WebView to android.webkit, and any other short
     * name such as TextView to android.widget.
     */
    static String type(Element e) {
        String tag = e.getTagName().equals("view") ? e.getAttribute("class") : e.getTagName();
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewGroup": case "SurfaceView": case "TextureView": case "ViewStub": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            default: return "android.widget." + tag;
        }
    }

    static String generate(File f, String cls, String pkg) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Element root = dbf.newDocumentBuilder().parse(f).getDocumentElement();
        String rootType = type(root);
        Map<String, String[]> fields = new LinkedHashMap<>();
        NodeList all = root.getElementsByTagName("*");
        // The tag-name list holds the root's descendants in document order but not the root
        // itself, so index -1 visits the root first.
        for (int i = -1; i < all.getLength(); i++) {
            Element e = i < 0 ? root : (Element) all.item(i);
            String id = e.getAttributeNS(ANDROID, "id");
            // Only ids of the form @+id/name yield a field, and fragment elements never do.
            if (!id.contains("/") || e.getTagName().equals("fragment")) continue;
            id = id.substring(id.indexOf('/') + 1);
            String name = pascal(id);
            // The field name is the id in lower camel case: tv_title becomes TvTitle, then
            // tvTitle.
            name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            // An include is typed as the binding of its layout, so @layout/title_bar gives
            // TitleBarBinding.
            String t = e.getTagName().equals("include")
                    ? pascal(e.getAttribute("layout").replace("@layout/", "")) + "Binding" : e == root ? rootType : type(e);
            // Each entry holds the id, the type and the kind (root, include or the tag name);
            // putIfAbsent keeps the first element when ids such as tv_a and tvA give the same
            // name.
            fields.putIfAbsent(name, new String[] {id, t, e == root ? "root" : e.getTagName()});
        }
        StringBuilder b = new StringBuilder();
        b.append("package ").append(pkg).append(".databinding;\n\nimport android.view.LayoutInflater;\nimport android.view.View;\n")
                .append("import android.view.ViewGroup;\nimport androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
                .append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\nimport ").append(pkg).append(".R;\n\n")
                .append("public final class ").append(cls).append(" implements ViewBinding {\n  @NonNull\n  private final ")
                .append(rootType).append(" rootView;\n");
        StringBuilder params = new StringBuilder(), assigns = new StringBuilder(), finds = new StringBuilder(), names = new StringBuilder();
        for (Map.Entry<String, String[]> en : fields.entrySet()) {
            String n = en.getKey(), t = en.getValue()[1], kind = en.getValue()[2];
            b.append("\n  @NonNull\n  public final ").append(t).append(' ').append(n).append(";\n");
            params.append(", @NonNull ").append(t).append(' ').append(n);
            assigns.append("    this.").append(n).append(" = ").append(n).append(";\n");
            names.append(", ").append(n);
            // A root field casts rootView, and an include finds its view and binds it through the
            // included binding. Any other field is found by id, and a null result breaks out to
            // the exception.
            if (kind.equals("root")) {
                finds.append("      ").append(t).append(' ').append(n).append(" = (").append(t).append(") rootView;\n");
            } else if (kind.equals("include")) {
                finds.append("      id = R.id.").append(en.getValue()[0]).append(";\n      View ").append(n)
                        .append("View = ViewBindings.findChildViewById(rootView, id);\n      if (").append(n)
                        .append("View == null) {\n        break missingId;\n      }\n      ").append(t).append(' ').append(n)
                        .append(" = ").append(t).append(".bind(").append(n).append("View);\n");
            } else {
                finds.append("      id = R.id.").append(en.getValue()[0]).append(";\n      ").append(t).append(' ').append(n)
                        .append(" = ViewBindings.findChildViewById(rootView, id);\n      if (").append(n)
                        .append(" == null) {\n        break missingId;\n      }\n");
            }
        }
        b.append("\n  private ").append(cls).append("(@NonNull ").append(rootType).append(" rootView").append(params)
                .append(") {\n    this.rootView = rootView;\n").append(assigns).append("  }\n\n  @Override\n  @NonNull\n  public ")
                .append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n  @NonNull\n  public static ").append(cls)
                .append(" inflate(@NonNull LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n  @NonNull\n  public static ")
                .append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n      @Nullable ViewGroup parent, boolean attachToParent) {\n")
                .append("    View root = inflater.inflate(R.layout.").append(f.getName().replace(".xml", ""))
                .append(", parent, false);\n    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n")
                .append("  @NonNull\n  public static ").append(cls).append(" bind(@NonNull View rootView) {\n");
        String ret = "      return new " + cls + "((" + rootType + ") rootView" + names + ");\n";
        // With no lookup the bind body always returns, so the labeled block and the throw are left
        // out; javac would reject them as unreachable.
        if (!finds.toString().contains("break missingId")) return b.append(finds).append(ret).append("  }\n}\n").toString();
        // After a break, id holds the id looked up last, and its resource name goes into the
        // exception message.
        b.append("    int id;\n    missingId: {\n").append(finds).append(ret)
                .append("    }\n    String missingId = rootView.getResources().getResourceName(id);\n")
                .append("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n  }\n}\n");
        return b.toString();
    }
}
