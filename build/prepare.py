#!/usr/bin/env python3
"""Does for the Maven build what the Android Gradle plugin does.

1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only
   AARs into target/test-classes): Maven puts no AAR on a class path. Both folders
   are laid anew at each build.
2. Links src/main/res with the AARs' resources by Debian's aapt against its
   framework-res.apk (API 29), after plain rewrites that aapt1 needs, into
   target/resources.ap_ and the app's R class.
3. Writes each library's R class from its R.txt with the app's ids.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
GEN = os.path.join(T, "generated-sources/r")


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith("/") or n in ("META-INF/MANIFEST.MF", "module-info.class") \
                    or n.startswith("META-INF/versions/"):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(n))


def unpack_aars():
    """Unpacks the AARs' classes once into target/aar-classes, then lays target/classes (and
    target/test-classes) anew from them, so that no class of a file that left the build stays."""
    libs, main = [], set()
    for kind, dest in (("main", "classes"), ("test", "test-classes")):
        store = os.path.join(T, "aar-classes", kind)
        for aar in sorted(glob.glob(os.path.join(T, "aars", kind, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            if kind == "test" and name in main:
                continue
            main.add(name)
            home = os.path.join(T, "aar", name)
            stamp = os.path.join(store, ".aar-" + name)
            if not os.path.exists(stamp):
                shutil.rmtree(home, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(home)
                    for n in z.namelist():
                        if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                            unpack_jar(z.read(n), store)
                open(stamp, "w").close()
            if kind == "main":
                libs.append((name, home))
        out = os.path.join(T, dest)
        shutil.rmtree(out, ignore_errors=True)
        if os.path.isdir(store):
            subprocess.run(["cp", "-al", store, out], check=True)
        else:
            os.makedirs(out)
    return libs


# Framework attrs newer than API 29 that the libraries use: a second package-0x01 apk
# declares them with android-all's ids, so that aapt links them.
NEWER_ATTRS = {"lStar": "float"}
EXTRA = os.path.join(T, "framework-extra.apk")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out)) | set(NEWER_ATTRS)


def framework_extra(jar):
    out = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$attr"],
                         capture_output=True, text=True).stdout
    ids = dict(re.findall(r"int (\w+) = (\d+);", out))
    home = os.path.join(T, "framework-extra")
    os.makedirs(os.path.join(home, "res/values"), exist_ok=True)
    with open(os.path.join(home, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    with open(os.path.join(home, "res/values/values.xml"), "w") as f:
        f.write("<resources>\n" + "".join(
            '<attr name="%s" format="%s"/><public type="attr" name="%s" id="0x%08x"/>\n'
            % (n, fmt, n, int(ids[n])) for n, fmt in NEWER_ATTRS.items()) + "</resources>\n")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(home, "AndroidManifest.xml"),
                    "-S", os.path.join(home, "res"), "-F", EXTRA], check=True)


ATTR = re.compile(r"<attr\b([^>]*?)(/>|>(.*?)</attr>)", re.S)
API_DIR = re.compile(r"-v(\d+)(-|$)")


def rewrite_res(libs):
    """Copies each AAR's res/ with the rewrites that aapt1 needs."""
    known = framework_attrs()
    macros, attr_seen = {}, {}
    dirs = []
    files = []
    for name, home in libs:
        res = os.path.join(home, "res")
        if not os.path.isdir(res):
            continue
        out = os.path.join(T, "res", name)
        shutil.rmtree(out, ignore_errors=True)
        for d in sorted(os.listdir(res)):
            m = API_DIR.search(d)
            if m and int(m.group(1)) > 29:
                continue  # newer than the framework that aapt links against
            for f in sorted(os.listdir(os.path.join(res, d))):
                src = os.path.join(res, d, f)
                dst = os.path.join(out, d, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if f.endswith(".xml"):
                    text = open(src, encoding="utf-8").read()
                    if d.startswith("values"):
                        for mm in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                            macros[mm.group(1)] = mm.group(2).strip()
                    files.append((d, dst, text))
                else:
                    shutil.copyfile(src, dst)
        if os.path.isdir(out):
            dirs.append(out)

    # An attr that several libraries define is defined once, at its first top-level
    # place (else its first place), with all formats and values; elsewhere it is named only.
    formats, children, home = {}, {}, {}

    def nested(text, pos):
        return text.rfind("<declare-styleable", 0, pos) > text.rfind("</declare-styleable>", 0, pos)

    for i, (d, dst, text) in enumerate(files):
        if d.startswith("values"):
            for m in ATTR.finditer(text):
                name = re.search(r'\sname="([^"]+)"', m.group(1)).group(1)
                fmt = re.search(r'\sformat="([^"]*)"', m.group(1))
                if fmt:
                    formats.setdefault(name, set()).update(fmt.group(1).split("|"))
                for c in re.findall(r'<(?:enum|flag)\b[^>]*>', m.group(3) or ""):
                    children.setdefault(name, {}).setdefault(re.search(r'name="([^"]+)"', c).group(1), c)
                top = not nested(text, m.start())
                if name not in home or (top and not home[name][2]):
                    home[name] = (i, m.start(), top)

    def attr_fixer(i, text):
        def fix(m):
            name = re.search(r'\sname="([^"]+)"', m.group(1)).group(1)
            head = ' name="%s"' % name
            if name.startswith("android:") and name[8:] not in known:
                return ""
            if name.startswith("android:") or name not in home:
                return "<attr" + head + "/>"
            if home[name][:2] != (i, m.start()):
                return "<attr" + head + "/>" if nested(text, m.start()) else ""
            if name in formats:
                head += ' format="%s"' % "|".join(sorted(formats[name]))
            if name in children:
                return "<attr%s>%s</attr>" % (head, "".join(children[name].values()))
            return "<attr" + head + "/>"
        return fix

    for i, (d, dst, text) in enumerate(files):
        if d.startswith("values"):
            text = ATTR.sub(attr_fixer(i, text), text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'(\s)android:(\w+)="[^"]*"',
                      lambda m: m.group(0) if m.group(2) in known else "", text)
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in known else "", text)
        if d.startswith("values"):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)</dimen>',
                          r'<item name="\1" type="dimen" format="float">\2</item>', text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        with open(dst, "w", encoding="utf-8") as f:
            f.write(text)
    return dirs


def aapt(dirs):
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-I", EXTRA, "-J", GEN, "-F", os.path.join(T, "resources.ap_"),
           "--output-text-symbols", T]
    own = os.path.join(ROOT, "src/main/res")
    # The first -S that holds a resource wins: the old support library's (android.support.*)
    # come after androidx and material, whose layouts the current classes inflate.
    def support(d):
        manifest = os.path.join(T, "aar", os.path.basename(d), "AndroidManifest.xml")
        return os.path.exists(manifest) and 'package="android.support.' in open(manifest).read()
    dirs = sorted(dirs, key=support)
    for d in ([own] if os.path.isdir(own) else []) + dirs:
        cmd += ["-S", d]
    # The app's own assets (src/main/assets), then the AARs' (e.g. the phone number library's metadata), go into the apk as they would.
    for d in [os.path.join(ROOT, "src/main/assets")] + sorted(glob.glob(os.path.join(T, "aar", "*", "assets"))):
        cmd += ["-A", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")


def library_r(libs):
    table = {}
    for line in open(os.path.join(T, "R.txt")):
        jt, typ, name, value = line.rstrip("\n").split(" ", 3)
        table[(typ, name)] = (jt, value)
    app = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    done = {app}
    for name, home in libs:
        rtxt, man = os.path.join(home, "R.txt"), os.path.join(home, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(man)):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        if pkg in done:
            continue
        done.add(pkg)
        types = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in table:
                types.setdefault(parts[1], []).append(parts[2])
        src = ["package %s;\n\npublic final class R {\n" % pkg]
        for typ in sorted(types):
            src.append("  public static final class %s {\n" % typ)
            for n in types[typ]:
                jt, value = table[(typ, n)]
                if jt == "int[]":
                    src.append("    public static final int[] %s = %s;\n" % (n, value))
                else:
                    src.append("    public static final int %s = %s;\n" % (n, value))
            src.append("  }\n")
        src.append("}\n")
        path = os.path.join(GEN, pkg.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("".join(src))


def test_config():
    path = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    app = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    with open(path, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(T, "resources.ap_"), app))


if __name__ == "__main__":
    libs = unpack_aars()
    framework_extra(sys.argv[1])
    aapt(rewrite_res(libs))
    library_r(libs)
    test_config()
