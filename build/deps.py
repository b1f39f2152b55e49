#!/usr/bin/env python3
"""Resolves build/deps.txt into the flat dependency list of pom.xml.

Maven puts no AAR on a class path and AndroidX POMs name their AAR
dependencies without a type, so the pom declares every artifact itself,
with its type and no transitive dependencies. This script walks the POMs
once, the highest version of each artifact winning as in Gradle, and
writes the list between the deps markers of pom.xml.

Lines of deps.txt: group:artifact:version [test], or
"pin group:artifact:version" to hold an artifact at that version, or
"omit group:artifact" to leave an artifact out (its classes stand elsewhere).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0, "rc": 0, "snapshot": 0}.get(re.sub(r"\d+", "", p.lower()), 1)
            out.append((rank, 0, p))
    return out


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, "%s-%s.pom" % (a, v))


def fetch(gavs):
    """Downloads the POMs (and their parents) of gavs in one Maven run."""
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = "".join(
        "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
        "<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        "</exclusion></exclusions></dependency>" % x for x in gavs)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                    "<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>"
                    "<packaging>pom</packaging><dependencies>%s</dependencies></project>" % deps)
        r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                           capture_output=True, text=True)
    if r.returncode:
        missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
        if len(missing) == len(gavs) and len(gavs) > 1:
            for x in gavs:  # one at a time, to learn which is not served
                fetch([x])
        elif len(gavs) > 1:
            fetch(missing)


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            cls.cache[key] = cls(g, a, v)
        return cls.cache[key]

    def __init__(self, g, a, v):
        self.gav = (g, a, v)
        path = pom_path(g, a, v)
        if not os.path.exists(path):
            fetch([(g, a, v)])
        if not os.path.exists(path):
            raise FileNotFoundError("not served: %s:%s:%s" % (g, a, v))
        text = open(path, encoding="utf-8", errors="replace").read()
        text = re.sub(r"\s(xmlns|\w+:\w+)(:\w+)?\s*=\s*\"[^\"]*\"", "", text)
        text = re.sub(r"<(/?)\w+:", r"<\1", re.sub(r"<\?xml[^>]*\?>", "", text))
        try:
            self.root = ET.fromstring(text.encode())
        except ET.ParseError:
            print(path, text[:300]); raise
        t = lambda n: (self.root.findtext(n) or "").strip()
        self.packaging = t("packaging") or "jar"
        self.parent = None
        pe = self.root.find("parent")
        if pe is not None:
            self.parent = Pom.get(pe.findtext("groupId").strip(), pe.findtext("artifactId").strip(),
                                  pe.findtext("version").strip())
        self.props = dict(self.parent.props) if self.parent else {}
        self.props.update({"project.groupId": g, "project.artifactId": a, "project.version": v,
                           "pom.version": v, "version": v, "groupId": g})
        if self.parent:
            self.props["project.parent.version"] = self.parent.gav[2]
        for p in self.root.findall("properties/*"):
            self.props[p.tag] = (p.text or "").strip()
        self.managed = dict(self.parent.managed) if self.parent else {}
        self.mscope = dict(self.parent.mscope) if self.parent else {}
        for d in self.root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (self.sub(d.findtext(n) or "") for n in ("groupId", "artifactId", "version"))
            if (d.findtext("scope") or "").strip() == "import":
                try:
                    self.managed.update(Pom.get(dg, da, dv).managed)
                except FileNotFoundError:
                    pass
            else:
                self.managed.setdefault((dg, da), dv)
                self.mscope.setdefault((dg, da), (d.findtext("scope") or "").strip())

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s.strip())
        return s

    def deps(self):
        out = []
        for d in self.root.findall("dependencies/dependency"):
            g, a = self.sub(d.findtext("groupId") or ""), self.sub(d.findtext("artifactId") or "")
            v = self.sub(d.findtext("version") or "") or self.managed.get((g, a), "")
            scope = (d.findtext("scope") or self.mscope.get((g, a)) or "compile").strip()
            if scope in ("test", "provided", "system") or (d.findtext("optional") or "").strip() == "true":
                continue
            v = re.sub(r"^[\[(]([^,\])]*).*$", r"\1", v)
            if v and "$" not in v:
                out.append((g, a, v))
        return out


def main():
    roots, pins, omit = [], {}, set()
    for line in open(os.path.join(HERE, "deps.txt")):
        line = line.split("#")[0].split()
        if not line:
            continue
        if line[0] == "omit":
            omit.add(tuple(line[1].split(":")))
            continue
        if line[0] == "pin":
            g, a, v = line[1].split(":")
            pins[(g, a)] = v
            continue
        g, a, v = line[0].split(":")
        roots.append(((g, a, v), "test" if "test" in line[1:] else "compile"))
    fetch([x for x, _ in roots] + [(g, a, v) for (g, a), v in pins.items()])
    best, scope, done = {}, {}, set()
    todo = list(roots)
    while todo:
        fetch([x for x, _ in todo])
        nxt = []
        for (g, a, v), s in todo:
            if (g, a) in omit:
                continue
            v = pins.get((g, a), v)
            scope[(g, a)] = "compile" if s == "compile" else scope.get((g, a), "test")
            if (g, a) in best and vkey(best[(g, a)]) > vkey(v):
                v = best[(g, a)]
            best[(g, a)] = v
            if ((g, a, v), s) in done:
                continue
            done.add(((g, a, v), s))
            try:
                nxt += [(d, s) for d in Pom.get(g, a, v).deps()]
            except FileNotFoundError as e:
                print(e, file=sys.stderr)
        todo = nxt
    lines = []
    for (g, a), v in sorted(best.items()):
        try:
            pom = Pom.get(g, a, v)
        except FileNotFoundError:
            continue
        if any(d[0] == g and d[1] in (a + "-android", a + "-jvm") for d in pom.deps()):
            continue  # a multiplatform root: its -android or -jvm artifact holds the classes
        packaging = {"bundle": "jar", "aar": "aar"}.get(pom.packaging, pom.packaging)
        if packaging not in ("jar", "aar"):
            continue
        lines.append("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
                     "%s%s<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>"
                     "</exclusions></dependency>\n" % (
                         g, a, v, "<type>aar</type>" if packaging == "aar" else "",
                         "<scope>test</scope>" if scope[(g, a)] == "test" else ""))
    pom_file = os.path.join(ROOT, "pom.xml")
    text = open(pom_file).read()
    text = re.sub(r"(<!-- deps:begin -->\n).*?(\s*<!-- deps:end -->)",
                  lambda m: m.group(1) + "".join(lines).rstrip("\n") + m.group(2), text, flags=re.S)
    open(pom_file, "w").write(text)
    print("%d artifacts" % len(lines))


if __name__ == "__main__":
    main()
