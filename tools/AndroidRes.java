/*
 * Runs a resource build in a fixed order from main: it parses the arguments, optionally copies the
 * sources, unpacks AARs and copies their classes, rewrites their resources, runs aapt package
 * once, then generates R.java from the R.txt that run writes. Class copying goes through unzip
 * into jetify, which fills process-wide static state (the unmapped-name set, the copied-class set
 * and the rewritten-class counter); main reports that state only at the end. Macros are gathered
 * from every AAR before any folder is normalized, because fixValues strips the macro definitions
 * that expandMacros still needs. The framework attr set from aapt dump drives both the styleable
 * rewrite and the attribute filtering, and the placeholders this yields become a compat res dir
 * passed to aapt last.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper run by Maven as a JDK single-file program: java tools/AndroidRes.java key=value...
 *
 * <ol>
 *   <li>Copies javaSrc into srcOut, leaving out the files listed in excluded (paths relative to
 *       javaSrc, one a line, # starts a comment): the build compiles srcOut.
 *   <li>Unpacks every AAR listed by dependency:build-classpath into work/NAME and copies the
 *       contents of its classes.jar and libs/*.jar into the class output directory (test-only
 *       AARs: the test class output directory). Maven itself puts no AAR on a class path.
 *       Class references to a few old support-library classes are renamed to their androidx
 *       names on the way (a Jetifier subset, see JETIFIER).
 *   <li>Rewrites the AARs' res/ for aapt v1 (AARs are built for aapt2 and a newer framework):
 *       drops -vNN folders above maxSdk, turns &lt;id&gt; into &lt;item type="id"&gt;, inlines
 *       &lt;macro&gt;, drops repeated styleable attrs and format= on android: attrs, turns
 *       fraction dimens into items, turns forward @id/ refs into @+id/, drops android: attrs the
 *       framework apk lacks (a styleable keeps a local placeholder attr of the same field name).
 *   <li>Runs aapt once: app res first, then each AAR res/ as an overlay (leftmost wins), linked
 *       against the framework apk; writes the resource apk for Robolectric and R.txt.
 *   <li>Writes compact R.java files from R.txt: the app package and extraPackages get every
 *       symbol; each AAR package gets the symbols of its own R.txt (values of the app).
 * </ol>
 */
public class AndroidRes {
  /**
   * A plain text search, not an XML parse: it takes the first package="..." in the manifest, and
   * spaces around = are allowed.
   */
  private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    for (String a : args) {
      // Splits at the first '=', so a value may itself contain '=' (srcOut=a=b gives key srcOut,
      // value a=b); a repeated key overwrites the earlier one.
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value: " + a);
      o.put(a.substring(0, i), a.substring(i + 1));
    }
    // The source copy is optional, so excluded and srcOut are required only when javaSrc is given.
    if (o.containsKey("javaSrc")) copySources(Paths.get(o.get("javaSrc")),
        Paths.get(req(o, "excluded")), Paths.get(req(o, "srcOut")));
    String aapt = o.getOrDefault("aapt", "aapt");
    String framework = req(o, "framework");
    // Used by normalize, which deletes any resource folder whose -vNN qualifier is above this; the
    // default is 29.
    int maxSdk = Integer.parseInt(o.getOrDefault("maxSdk", "29"));
    Path work = Paths.get(req(o, "work"));
    Files.createDirectories(work);
    List<Path> mainAars = readList(Paths.get(req(o, "mainAars")));
    List<Path> testAars = o.containsKey("testAars") ? readList(Paths.get(o.get("testAars"))) : new ArrayList<>();
    // An AAR on both lists counts as main only, so its classes are copied once, into the main
    // output.
    testAars.removeAll(mainAars);

    // 1. unpack, classes onto the class path
    List<Path> aarDirs = new ArrayList<>();
    for (Path aar : mainAars) {
      Path dir = unpack(aar, work);
      // req runs inside the loop, so a missing classes= fails only when at least one main AAR is
      // listed; the same holds for testClasses below.
      copyClasses(dir, Paths.get(req(o, "classes")));
      aarDirs.add(dir);
    }
    // Test-only AARs give classes but not res/, so aapt never sees their resources.
    for (Path aar : testAars) {
      copyClasses(unpack(aar, work), Paths.get(req(o, "testClasses")));
    }

    // 2. aapt v1 compatibility rewrite of the AAR resources
    Set<String> fwAttrs = frameworkAttrs(aapt, framework, work);
    List<Path> resDirs = new ArrayList<>();
    for (Path d : aarDirs) {
      Path res = d.resolve("res");
      // An AAR with no res/ or an empty one gets no -S argument and no rewrite.
      if (Files.isDirectory(res) && !isEmpty(res)) resDirs.add(res);
    }
    Map<String, String> macros = new HashMap<>();
    // One map for all AARs: a macro name defined twice keeps the value from the later res dir.
    for (Path r : resDirs) collectMacros(r, macros);
    Set<String> placeholders = new TreeSet<>();
    // placeholders is a TreeSet, so the compat file lists its attrs in sorted order on every run.
    for (Path r : resDirs) normalize(r, maxSdk, fwAttrs, macros, placeholders);
    Path compat = work.resolve("_compat/res/values");
    Files.createDirectories(compat);
    StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String p : placeholders) {
      // stands in for android:X (newer than the framework apk) so that Styleable_android_X exists
      attrs.append("  <attr name=\"").append(p).append("\" format=\"string\"/>\n");
    }
    // Written on every run, even with no placeholders, because its parent dir is always passed to
    // aapt below.
    Files.writeString(compat.resolve("framework_compat_attrs.xml"), attrs.append("</resources>\n"));

    // 3. aapt
    Path apk = Paths.get(req(o, "apkOut"));
    Path scratch = work.resolve("_aapt");
    // Cleared first so that R.txt and R.java left by an earlier run are never read as this run's
    // output.
    deleteTree(scratch);
    Files.createDirectories(scratch);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    // -m makes aapt write R.java under package folders in -J, and --auto-add-overlay lets an
    // overlay add resources the base lacks instead of only overriding them.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", req(o, "manifest"), "-S", req(o, "res")));
    // The -S order is app res, then AAR res dirs in classpath order, then the compat dir; with
    // overlays the leftmost definition wins.
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    cmd.add("-S");
    cmd.add(compat.getParent().toString());
    String assets = o.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) {
      cmd.add("-A");
      cmd.add(assets);
    }
    cmd.addAll(List.of("-I", framework, "-J", scratch.toString(),
        "--output-text-symbols", scratch.toString(), "-F", apk.toString()));
    // The command is saved before it runs so a failing call can be rerun by hand from that file.
    Files.writeString(work.resolve("aapt-command.txt"), String.join("\n", cmd) + "\n");
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) {
      throw new IllegalStateException("aapt failed (" + rc + "); command in "
          + work.resolve("aapt-command.txt"));
    }

    // 4. R.java files
    Map<String, String> values = readRTxt(scratch.resolve("R.txt"));
    // nonConstantId=true leaves the fields non-final; any other value or none gives final fields.
    boolean finalIds = !Boolean.parseBoolean(o.getOrDefault("nonConstantId", "false"));
    Path rOut = Paths.get(req(o, "rOut"));
    deleteTree(rOut);
    String appPackage = req(o, "package");
    Set<String> appPackages = new LinkedHashSet<>();
    appPackages.add(appPackage);
    // A colon-separated list; blank parts are skipped and the set drops a repeat of the app
    // package.
    for (String p : o.getOrDefault("extraPackages", "").split(":")) {
      if (!p.isBlank()) appPackages.add(p.trim());
    }
    // Every app package gets the full symbol set of the app's R.txt.
    for (String p : appPackages) writeR(rOut, p, values, values.keySet(), finalIds);
    List<String> missing = new ArrayList<>();
    int libs = 0;
    for (Path d : aarDirs) {
      String pkg = manifestPackage(d);
      Path rtxt = d.resolve("R.txt");
      // An AAR is skipped when its manifest has no package, when that package already got a full R
      // above, or when it ships no R.txt.
      if (pkg == null || appPackages.contains(pkg) || !Files.exists(rtxt)) continue;
      Set<String> wanted = readRTxt(rtxt).keySet();
      for (String k : wanted) {
        // Symbols in the AAR's R.txt but not the app's are listed here; writeR still emits a
        // placeholder field for each.
        if (!values.containsKey(k)) missing.add(pkg + " " + k);
      }
      writeR(rOut, pkg, values, wanted, finalIds);
      libs++;
    }
    Files.write(work.resolve("missing-symbols.txt"), missing);
    // A support name that was itself copied as a class exists on the class path, so it is not
    // reported as unmapped.
    JETIFIER_UNMAPPED.removeAll(COPIED_CLASSES); // e.g. androidx.core's own android.support.v4.os.ResultReceiver
    Files.write(work.resolve("jetifier-unmapped.txt"), JETIFIER_UNMAPPED);
    System.out.println("[AndroidRes] jetifier: " + jetified + " AAR classes rewritten, "
        + JETIFIER_UNMAPPED.size() + " android.support names left unmapped"
        + (JETIFIER_UNMAPPED.isEmpty() ? "" : " (see " + work.resolve("jetifier-unmapped.txt") + ")"));
    System.out.println("[AndroidRes] " + mainAars.size() + " AARs (+" + testAars.size()
        + " test-only), " + resDirs.size() + " res dirs, " + values.size() + " symbols; R for "
        + appPackages + " + " + libs + " AAR packages; " + missing.size()
        + " AAR symbols absent from the app (see " + work.resolve("missing-symbols.txt") + ")");
  }

  /**
   * Each exclusion must equal a path relative to src with forward slashes; a match is removed from
   * the set, and any entry left at the end fails the build.
   */
  private static void copySources(Path src, Path excludedList, Path out) throws IOException {
    Set<String> excluded = new java.util.HashSet<>();
    if (Files.exists(excludedList)) {
      for (String l : Files.readAllLines(excludedList)) {
        // Everything after # is stripped, so a path that contains # cannot be listed.
        String t = l.replaceFirst("#.*", "").trim();
        if (!t.isEmpty()) excluded.add(t);
      }
    }
    // out is wiped first, so files deleted from src do not linger in the compiled copy.
    deleteTree(out);
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      // The walk is collected to a list before any file is copied into out.
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
        if (excluded.remove(rel)) continue;
        Path to = out.resolve(rel);
        Files.createDirectories(to.getParent());
        Files.copy(f, to);
        n++;
      }
    }
    if (!excluded.isEmpty()) throw new IllegalStateException("excluded files not found: " + excluded);
    // The "left out" count re-reads the list and counts its non-comment lines, repeats included.
    System.out.println("[AndroidRes] sources: " + n + " files compiled, " + (Files.exists(excludedList)
        ? Files.readAllLines(excludedList).stream().filter(l -> !l.replaceFirst("#.*", "").isBlank()).count() : 0)
        + " left out (" + excludedList.getFileName() + ")");
  }

  private static String req(Map<String, String> o, String k) {
    // An empty value counts as missing, the same as an absent key.
    String v = o.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + k + "=...");
    return v;
  }

  /** The file written by dependency:build-classpath: paths joined by the path separator. */
  private static List<Path> readList(Path f) throws IOException {
    // A missing list file yields no AARs; entries not ending in .aar, such as plain jars, are
    // ignored.
    List<Path> out = new ArrayList<>();
    if (!Files.exists(f)) return out;
    for (String s : Files.readString(f).trim().split(Pattern.quote(File.pathSeparator))) {
      if (s.trim().endsWith(".aar")) out.add(Paths.get(s.trim()));
    }
    return out;
  }

  private static boolean isEmpty(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      return s.findAny().isEmpty();
    }
  }

  /** Unpacks afresh on every run, since the res/ rewrite below works in place. */
  private static Path unpack(Path aar, Path work) throws IOException {
    // The folder is the file name minus .aar, so foo-1.0.aar unpacks to work/foo-1.0.
    Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    deleteTree(dir);
    try (InputStream in = Files.newInputStream(aar)) {
      unzip(in, dir);
    }
    return dir;
  }

  private static void copyClasses(Path dir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (Stream<Path> s = Files.list(libs)) {
        s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path j : jars) {
      try (InputStream in = Files.newInputStream(j)) {
        unzip(in, dest, true);
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Jetifier subset: some AARs (ARouter 1.5.2, SmartRefreshLayout 2.x) are compiled against the
  // old support library and rely on Gradle's android.enableJetifier. Class references are renamed
  // in the constant pool while the classes are copied. Only the names below are mapped; others are
  // reported in work/jetifier-unmapped.txt.

  private static final Map<String, String> JETIFIER = new HashMap<>();
  static {
    // Internal names with slashes, as they appear in the constant pool.
    String[][] m = {
      {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
      {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
      {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
      {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
      {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
      {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
      {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
      {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };
    for (String[] e : m) JETIFIER.put(e[0], e[1]);
  }
  /**
   * Stops at any character outside the class, such as $ or ;, so
   * android/support/v4/app/Fragment$SavedState maps its outer name and becomes
   * androidx/fragment/app/Fragment$SavedState.
   */
  private static final Pattern SUPPORT_NAME = Pattern.compile("android/support/[A-Za-z0-9_/]+");
  static final Set<String> JETIFIER_UNMAPPED = new TreeSet<>();
  static final Set<String> COPIED_CLASSES = new java.util.HashSet<>();
  /**
   * Counts class files whose bytes changed, not the number of names replaced.
   */
  static int jetified;

  /**
   * Rewrites each support name found in the string. Names in the table map directly, and
   * android/support/annotation/X maps by prefix to androidx/annotation/X; any other name is kept
   * as is and recorded in JETIFIER_UNMAPPED. Example: Landroid/support/v7/widget/RecyclerView;
   * becomes Landroidx/recyclerview/widget/RecyclerView;.
   */
  private static String jetifyName(String s) {
    if (!s.contains("android/support/")) return s;
    Matcher m = SUPPORT_NAME.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String n = m.group();
      String to = JETIFIER.get(n);
      if (to == null && n.startsWith("android/support/annotation/")) {
        to = "androidx/annotation/" + n.substring("android/support/annotation/".length());
      }
      if (to == null) JETIFIER_UNMAPPED.add(n);
      m.appendReplacement(sb, Matcher.quoteReplacement(to != null ? to : n));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Rewrites the CONSTANT_Utf8 entries of a class file; everything after the pool is copied. */
  private static byte[] jetify(byte[] b) throws IOException {
    // ISO-8859-1 maps each byte to one char, so this is a byte-level search; a class without the
    // text is returned unchanged and is not counted.
    if (!new String(b, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
      return b;
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bos);
    // The magic number, then the minor and major versions read together as one int.
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    // constant_pool_count; the entries are indexed 1 to n-1.
    int n = in.readUnsignedShort();
    out.writeShort(n);
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // Utf8: readUTF and writeUTF use the same two-byte-length modified UTF-8 as the class
        // file, so a renamed string that is longer or shorter gets a correct length, and nothing
        // else in the file holds byte offsets into the pool.
        case 1: out.writeUTF(jetifyName(in.readUTF())); break;
        // Four-byte bodies: Integer, Float, Fieldref, Methodref, InterfaceMethodref, NameAndType,
        // Dynamic, InvokeDynamic.
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // Long and Double take two pool slots, hence the extra i++.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // One u2 index: Class, String, MethodType, Module, Package.
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // MethodHandle: a u1 reference kind, then a u2 index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    // Fields, methods and attributes refer to the pool only by index, so they are copied byte for
    // byte.
    in.transferTo(out);
    byte[] r = bos.toByteArray();
    if (!java.util.Arrays.equals(r, b)) jetified++;
    return r;
  }

  private static String manifestPackage(Path aarDir) throws IOException {
    Path manifest = aarDir.resolve("AndroidManifest.xml");
    if (!Files.exists(manifest)) return null;
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  private static void unzip(InputStream raw, Path dest) throws IOException {
    unzip(raw, dest, false);
  }

  private static void unzip(InputStream raw, Path dest, boolean jetifyClasses) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(raw)) {
      ZipEntry e;
      while ((e = zin.getNextEntry()) != null) {
        String n = e.getName();
        // Jar manifests and signature files are skipped, so none of them lands in the merged
        // output.
        if (n.equals("META-INF/MANIFEST.MF") || (n.startsWith("META-INF/")
            && (n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")))) {
          continue;
        }
        Path out = dest.resolve(n).normalize();
        // An entry that resolves outside dest, such as ../x, stops the unpack.
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + n);
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          if (jetifyClasses && n.endsWith(".class")) {
            // The internal name is taken from the entry path, such as
            // android/support/v4/os/ResultReceiver, and main uses it to drop names that were
            // copied.
            COPIED_CLASSES.add(n.substring(0, n.length() - ".class".length()));
            Files.write(out, jetify(zin.readAllBytes()));
          } else {
            try (OutputStream os = Files.newOutputStream(out)) {
              zin.transferTo(os);
            }
          }
        }
      }
    }
  }

  private static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order puts children before their parents; a failed delete is silently ignored.
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }

  // ---------------------------------------------------------------------------------------------
  // R.txt -> R.java

  /** "type name" -> value text ("0x7f010001" or "{ 0x..., ... }"), in file order. */
  private static Map<String, String> readRTxt(Path f) throws IOException {
    // The split is limited to four parts so an array value keeps its spaces: "int[] styleable Foo
    // { 0x1, 0x2 }" gives key "styleable Foo" and value "{ 0x1, 0x2 }". Lines with fewer parts are
    // skipped.
    Map<String, String> out = new LinkedHashMap<>();
    for (String line : Files.readAllLines(f)) {
      String[] p = line.trim().split(" ", 4);
      if (p.length == 4) out.put(p[1] + " " + p[2], p[3]);
    }
    return out;
  }

  private static void writeR(Path rOut, String pkg, Map<String, String> values, Set<String> keys,
      boolean finalIds) throws IOException {
    // A TreeMap sorts the nested classes by type name, while fields keep the order of keys.
    Map<String, List<String>> byType = new TreeMap<>();
    for (String k : keys) {
      String[] tn = k.split(" ");
      String v = values.get(k);
      // A styleable whose value starts with { is the int[] array; the others, such as Foo_bar, are
      // int indexes.
      boolean array = tn[0].equals("styleable") && (v != null ? v.startsWith("{") : false);
      if (v == null) {
        // absent from the app (e.g. only in a dropped values-v31): keep the class linkable
        boolean looksArray = tn[0].equals("styleable") && !tn[1].contains("_");
        v = looksArray ? "{ }" : "0";
        array = looksArray;
      }
      String mod = finalIds ? "public static final " : "public static ";
      byType.computeIfAbsent(tn[0], t -> new ArrayList<>()).add("    " + mod
          + (array ? "int[] " : "int ") + tn[1] + " = " + v + ";");
    }
    StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidRes.java from aapt's R.txt. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String l : e.getValue()) sb.append(l).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    // Package com.x.y is written to rOut/com/x/y/R.java.
    Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
  }

  // ---------------------------------------------------------------------------------------------
  // aapt v1 compatibility for resources of AARs built with aapt2 and a newer compileSdk

  private static final Pattern QUALIFIER_SDK = Pattern.compile("-v(\\d+)(?=-|$)");
  /**
   * Matches only a text body; the trailing whitespace is part of the match, so removing a macro
   * leaves no blank line.
   */
  private static final Pattern MACRO =
      Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
  private static final Pattern ID_TAG =
      Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  private static final Pattern FRACTION_DIMEN =
      Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  private static final Pattern STYLEABLE =
      Pattern.compile("<declare-styleable\\b[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
  private static final Pattern ATTR_IN_STYLEABLE =
      Pattern.compile("\\s*<attr\\b([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL);
  private static final Pattern NAME_ATTR = Pattern.compile("\\bname=\"([^\"]+)\"");
  private static final Pattern STYLE_ITEM_ANDROID =
      Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
  private static final Pattern XML_ANDROID_ATTR =
      Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /** Public attr names of the framework apk we link against (cached in work/). */
  private static Set<String> frameworkAttrs(String aapt, String framework, Path work)
      throws Exception {
    // Once this file exists it is read instead of running aapt, so deleting it forces a fresh
    // dump.
    Path cache = work.resolve("framework-attrs.txt");
    Set<String> out = new LinkedHashSet<>();
    if (Files.exists(cache)) {
      out.addAll(Files.readAllLines(cache));
      return out;
    }
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework)
        .redirectErrorStream(true).start();
    // Picks the attr name from aapt dump lines such as "spec resource 0x... android:attr/NAME:".
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):");
    try (InputStream in = p.getInputStream()) {
      for (String line : new String(in.readAllBytes()).split("\n")) {
        Matcher m = spec.matcher(line);
        if (m.find()) out.add(m.group(1));
      }
    }
    // An empty result counts as a failure even when aapt exits with 0.
    if (p.waitFor() != 0 || out.isEmpty()) throw new IllegalStateException("aapt dump failed");
    Files.write(cache, out);
    return out;
  }

  private static List<Path> children(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      // Sorted, so folders and files are handled in the same order on every run.
      return s.sorted().collect(Collectors.toList());
    }
  }

  private static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path d : children(res)) {
      // Only values* folders are read, and every file in them, whatever its extension.
      if (!d.getFileName().toString().startsWith("values")) continue;
      for (Path x : children(d)) {
        Matcher m = MACRO.matcher(Files.readString(x));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  private static void normalize(Path res, int maxSdk, Set<String> fwAttrs,
      Map<String, String> macros, Set<String> placeholders) throws IOException {
    for (Path d : children(res)) {
      if (!Files.isDirectory(d)) continue;
      String name = d.getFileName().toString();
      Matcher q = QUALIFIER_SDK.matcher(name);
      // Only the first -vNN in the name is checked; with maxSdk 29, values-night-v31 and
      // drawable-v31 are deleted.
      if (q.find() && Integer.parseInt(q.group(1)) > maxSdk) {
        deleteTree(d); // e.g. values-v31: needs a newer framework than the one we link against
        continue;
      }
      boolean values = name.startsWith("values");
      for (Path x : children(d)) {
        if (!x.toString().endsWith(".xml")) continue;
        String t = Files.readString(x);
        // Values files get the values rewrite, while layout, drawable and other XML get attribute
        // filtering and id fixes.
        String n = values ? fixValues(t, fwAttrs, placeholders) : fixXml(t, fwAttrs);
        // Macro references are expanded in both kinds of file, after the macro definitions were
        // removed.
        n = expandMacros(n, macros);
        // A file is rewritten only when its text changed.
        if (!n.equals(t)) Files.writeString(x, n);
      }
    }
  }

  /**
   * Steps run in order: macro definitions removed, <id> turned into items, fraction dimens turned
   * into items, each styleable cleaned, then style items for unknown framework attrs removed. In a
   * styleable, <attr name="android:foo" format="..."/> with foo unknown to the framework becomes
   * <attr name="android_foo"/>, and android_foo goes into placeholders, so R still gets
   * Foo_android_foo.
   */
  private static String fixValues(String t, Set<String> fwAttrs, Set<String> placeholders) {
    t = MACRO.matcher(t).replaceAll("");
    t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
    t = FRACTION_DIMEN.matcher(t)
        .replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    Matcher m = STYLEABLE.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new LinkedHashSet<>();
      Matcher a = ATTR_IN_STYLEABLE.matcher(m.group());
      StringBuilder nb = new StringBuilder();
      while (a.find()) {
        Matcher nm = NAME_ATTR.matcher(a.group(1));
        // An attr with no name gets the key "", so a second nameless attr in the same styleable is
        // dropped as a repeat.
        String attr = nm.find() ? nm.group(1) : "";
        String keep;
        if (!seen.add(attr)) {
          keep = ""; // aapt2 tolerates an attr listed twice, aapt v1 does not
        } else if (attr.startsWith("android:")) {
          String bare = attr.substring("android:".length());
          if (fwAttrs.contains(bare)) {
            keep = "<attr name=\"" + attr + "\"/>"; // format= would read as a redefinition
          } else {
            placeholders.add("android_" + bare); // same R field name: Styleable_android_X
            keep = "<attr name=\"android_" + bare + "\"/>";
          }
        } else {
          keep = a.group();
        }
        a.appendReplacement(nb, Matcher.quoteReplacement(keep));
      }
      a.appendTail(nb);
      m.appendReplacement(sb, Matcher.quoteReplacement(nb.toString()));
    }
    m.appendTail(sb);
    // style items setting framework attrs newer than the framework apk
    Matcher s = STYLE_ITEM_ANDROID.matcher(sb.toString());
    StringBuilder out = new StringBuilder();
    while (s.find()) {
      s.appendReplacement(out, fwAttrs.contains(s.group(1)) ? Matcher.quoteReplacement(s.group()) : "");
    }
    s.appendTail(out);
    return out.toString();
  }

  /** layout/color/drawable/... XML. */
  private static String fixXml(String t, Set<String> fwAttrs) {
    // Each android:X="..." whose X the framework lacks is removed together with its leading
    // whitespace, wherever it appears in the file.
    Matcher m = XML_ANDROID_ATTR.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      m.appendReplacement(sb, fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb);
    // aapt2 allows forward references to ids declared later in the file; aapt v1 does not
    return sb.toString().replace("\"@id/", "\"@+id/");
  }

  private static String expandMacros(String t, Map<String, String> macros) {
    // Up to five passes, so a macro whose value names another macro resolves through five levels;
    // an unknown reference stays as written.
    for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
      }
      m.appendTail(sb);
      t = sb.toString();
    }
    return t;
  }
}
