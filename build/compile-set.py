#!/usr/bin/env python3
"""Development aid: compiles every source with javac and finds the set that compiles.

  build/compile-set.py report DIR...   errors of the files under DIR... (all files compiled together)
  build/compile-set.py fix             drops failing files until the rest compiles; writes the
                                       pom's compiler excludes (and lists them in target/excluded.txt)
Run `mvn -q initialize` once before, so that the AARs are in target/aars.
"""
import glob, os, re, subprocess, sys, tempfile, zlib

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser("~/.m2/repository")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ERR = re.compile(r"^(/[^:]+\.java):(\d+): error: (.*)$")


def sources():
    out = []
    for root in ("src/main/java", "stubs"):
        out += glob.glob(os.path.join(BASE, root, "**", "*.java"), recursive=True)
    return sorted(out)


def make_r(tmp):
    gen = os.path.join(tmp, "r")
    os.makedirs(gen)
    aars = os.path.join(BASE, "target/aars/x")
    res = ["-S", os.path.join(BASE, "src/main/res")]
    pk = []
    for d in sorted(glob.glob(aars + "/*")):
        if os.path.isdir(d + "/res") and os.listdir(d + "/res"):
            res += ["-S", d + "/res"]
        m = re.search(r'package="([^"]+)"', open(d + "/AndroidManifest.xml").read())
        pk.append(m.group(1))
    r = subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--extra-packages", ":".join(pk),
                        "-J", gen, "-M", os.path.join(BASE, "src/main/AndroidManifest.xml")] + res + ["-I", FRAMEWORK],
                       capture_output=True, text=True)
    if r.returncode:
        print("AAPT FAILED:\n" + r.stderr)
        sys.exit(1)
    return glob.glob(gen + "/**/*.java", recursive=True)


def jars():
    """The jars of compile and provided scope, as Maven lists them (cached per dependency block)."""
    pom = open(os.path.join(BASE, "pom.xml")).read()
    deps = pom[pom.index("<dependencies>", pom.index("</dependencyManagement>")):pom.index("</dependencies>", pom.index("</dependencyManagement>"))]
    cache = os.path.join(BASE, "target", "compile-jars-%08x.txt" % (zlib.crc32(deps.encode())))
    if not os.path.exists(cache):
        os.makedirs(os.path.dirname(cache), exist_ok=True)
        subprocess.run(["mvn", "-q", "-B", "-o", "dependency:list", "-DoutputFile=" + cache + ".tmp",
                        "-DincludeScope=compile"], cwd=BASE, capture_output=True)
        out = []
        for line in open(cache + ".tmp"):
            m = re.match(r"\s+([^:\s]+):([^:]+):jar:([^:]+):(compile|provided)", line)
            if m:
                g, a, v = m.group(1), m.group(2), m.group(3)
                out.append("%s/%s/%s/%s/%s-%s.jar" % (M2, g.replace(".", "/"), a, v, a, v))
        open(cache, "w").write("\n".join(out))
    return open(cache).read().split()


def javac(files, tmp):
    cp = jars() + glob.glob(os.path.join(BASE, "target/aars/x/*/classes.jar"))
    argf = os.path.join(tmp, "args")
    with open(argf, "w") as f:
        f.write("\n".join('"%s"' % x for x in files))
    out = os.path.join(tmp, "out")
    os.makedirs(out, exist_ok=True)
    r = subprocess.run(["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-source", "8", "-target", "8",
                        "-Xmaxerrs", "1000000", "-Xlint:-options", "-cp", ":".join(cp), "-d", out, "@" + argf],
                       capture_output=True, text=True)
    errs = {}
    lines = r.stderr.splitlines()
    for i, l in enumerate(lines):
        m = ERR.match(l)
        if m:
            detail = [m.group(3)]
            for nxt in lines[i + 1:i + 4]:
                if ERR.match(nxt):
                    break
                if nxt.strip().startswith(("symbol:", "location:")):
                    detail.append(nxt.strip())
            errs.setdefault(m.group(1), []).append(m.group(2) + ": " + " | ".join(detail))
    return r.returncode, errs, r.stderr


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else "report"
    with tempfile.TemporaryDirectory() as tmp:
        rfiles = make_r(tmp)
        files = sources()
        if mode == "report":
            dirs = [os.path.abspath(d) for d in sys.argv[2:]] or [BASE]
            rc, errs, raw = javac(files + rfiles, tmp)
            if rc and not errs:
                print(raw)
            n = 0
            for f in sorted(errs):
                if any(f.startswith(d) for d in dirs):
                    n += 1
                    print(os.path.relpath(f, BASE))
                    for e in errs[f]:
                        print("    " + e)
            print("files with errors under the given folders: %d (of %d with errors in all)" % (n, len(errs)))
            return
        bad = set()
        while True:
            rc, errs, raw = javac([f for f in files if f not in bad] + rfiles, tmp)
            if rc == 0:
                break
            if not errs:
                print(raw)
                sys.exit(1)
            bad |= set(errs)
            print("round: %d failing, %d out" % (len(errs), len(bad)), file=sys.stderr)
        roots = [os.path.join(BASE, r) + os.sep for r in ("src/main/java", "stubs")]
        rel = sorted(f[len(r):] for f in bad for r in roots if f.startswith(r))
        pom = open(os.path.join(BASE, "pom.xml")).read()
        block = "".join("                        <exclude>%s</exclude>\n" % r for r in rel)
        pom = re.sub(r"(<excludes>\n)(.*?)(\s*</excludes>)", lambda m: m.group(1) + block.rstrip("\n") + m.group(3),
                     pom, flags=re.S)
        open(os.path.join(BASE, "pom.xml"), "w").write(pom)
        print("in the build: %d, excluded: %d" % (len(files) - len(bad), len(bad)))


main()
