#!/usr/bin/env python3
"""Compiles every source of src/main/java (but the R pieces) with stubs/*/, Kotlin first and then
Java, against the libraries and the generated R, and reports the errors per file.

  tools/compile-check.py [--build DIR] [--only PATH-PREFIX ...] [--write]

Run `mvn -q generate-sources` (with the same -Dbuild.dir) first: it unpacks the AARs and makes R.
--only limits the printed errors to files under the given prefixes (all files are compiled).
--write finds the largest set of files that compiles together, dropping the files with errors
until none are left, and writes it to compiled-sources.txt (as the files left out).
"""
import argparse, os, re, shutil, subprocess, sys, tempfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, 'src', 'main', 'java')
R_PIECE = re.compile(r'(^|/)R(\$[A-Za-z_]+)?\.java$')
ERR = re.compile(r'^(?:e: file://)?([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?: error: (.*)$')


def sources():
    out = []
    for root, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), SRC)
            if (f.endswith('.java') or f.endswith('.kt')) and not R_PIECE.search(rel):
                out.append(rel)
    return sorted(out)


def stub_sources():
    out = []
    stubs = os.path.join(BASE, 'stubs')
    for top in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
        for root, _, files in os.walk(os.path.join(stubs, top)):
            for f in files:
                if f.endswith('.java') or f.endswith('.kt'):
                    out.append(os.path.join(root, f))
    return out


def classpath(build):
    cache = os.path.join(build, 'cp.txt')
    pom = os.path.join(BASE, 'pom.xml')
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(pom):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cache,
                        '-Dbuild.dir=' + build], cwd=BASE, check=True, stdout=subprocess.DEVNULL)
    return os.path.join(build, 'classes') + ':' + open(cache).read().strip()


def kotlin_cp():
    cache = os.path.join(tempfile.gettempdir(), 'kotlinc-cp.txt')
    if not os.path.exists(cache):
        d = tempfile.mkdtemp()
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies>'
                    '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable'
                    '</artifactId><version>2.2.10</version></dependency></dependencies></project>')
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cache],
                       cwd=d, check=True, stdout=subprocess.DEVNULL)
    return open(cache).read().strip()


def parse(text, keyed):
    errors = {}
    for line in text.splitlines():
        m = ERR.match(line.strip())
        path = m and os.path.join(BASE, m.group(1))
        if m and path in keyed:
            errors.setdefault(keyed[path], []).append(m.group(2) + ': ' + m.group(3))
    return errors


def compile_once(build, files, work, java_anyway=False):
    """Returns {file: [errors]} for the given files (paths relative to SRC, or absolute for stubs)."""
    cp = classpath(build)
    rdir = os.path.join(build, 'generated-sources', 'r')
    rfiles = [os.path.join(r, f) for r, _, fs in os.walk(rdir) for f in fs if f.endswith('.java')]
    paths = {f: (f if os.path.isabs(f) else os.path.join(SRC, f)) for f in files}
    keyed = {v: k for k, v in paths.items()}
    kt = [p for p in paths.values() if p.endswith('.kt')]
    java = [p for p in paths.values() if p.endswith('.java')]
    kout = os.path.join(work, 'kotlin')
    shutil.rmtree(kout, ignore_errors=True)
    os.makedirs(kout)
    if kt:
        argfile = os.path.join(work, 'kt.args')
        with open(argfile, 'w') as f:
            f.write('\n'.join(['-d', kout, '-jvm-target', '17', '-no-reflect', '-nowarn',
                               '-Xnullability-annotations=@android.annotation:ignore', '-classpath', cp]
                              + kt + java + rfiles))
        r = subprocess.run(['java', '-Xmx6g', '-cp', kotlin_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '@' + argfile], capture_output=True, text=True, cwd=BASE)
        errs = parse(r.stdout + r.stderr, keyed)
        if r.returncode != 0:
            if not errs:
                sys.exit('kotlinc failed:\n' + (r.stdout + r.stderr)[-3000:])
            if not java_anyway:
                return errs, True
            jerrs, _ = compile_once(build, [f for f in files if f.endswith('.java')], work)
            jerrs.update(errs)
            return jerrs, True
    jout = os.path.join(work, 'java')
    shutil.rmtree(jout, ignore_errors=True)
    os.makedirs(jout)
    argfile = os.path.join(work, 'java.args')
    with open(argfile, 'w') as f:
        f.write('\n'.join(java + rfiles))
    r = subprocess.run(['javac', '-J-Xmx6g', '-nowarn', '-proc:none', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '-d', jout, '-cp', kout + ':' + cp, '@' + argfile], capture_output=True, text=True, cwd=BASE)
    return parse(r.stdout + r.stderr, keyed), False


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--build', default=os.path.join(BASE, 'target'))
    ap.add_argument('--only', nargs='*', default=[])
    ap.add_argument('--write', action='store_true')
    ap.add_argument('--exclude', nargs='*', default=[], help='leave these path prefixes out of the compile')
    a = ap.parse_args()
    build = os.path.abspath(a.build)
    work = os.path.join(build, 'compile-check')
    os.makedirs(work, exist_ok=True)
    files = [f for f in sources() if not any(f.startswith(x) for x in a.exclude)] + stub_sources()
    if not a.write:
        errs, _ = compile_once(build, files, work, java_anyway=True)
        shown = {f: e for f, e in errs.items() if not a.only or any(f.startswith(o) for o in a.only)}
        for f in sorted(shown):
            print(f'== {f} ({len(shown[f])})')
            for e in shown[f][:40]:
                print('   ' + e)
        print(f'{len(errs)} files with errors of {len(files)}; {len(shown)} shown')
        return
    kept = list(files)
    dropped = open(os.path.join(build, 'dropped.txt'), 'w')
    while True:
        errs, kotlin_failed = compile_once(build, kept, work)
        bad = set(errs)
        for f in sorted(bad):
            dropped.write(f'{f}: {errs[f][0]}\n')
        dropped.flush()
        stub_bad = [f for f in bad if os.path.isabs(f)]
        if stub_bad:
            print('stubs/ must compile (left out of this trial only): ' + ', '.join(stub_bad))
        print(f'{len(kept)} files, {len(bad)} with errors' + (' (kotlin)' if kotlin_failed else ''), flush=True)
        if not bad:
            break
        kept = [f for f in kept if f not in bad]
    if set(stub_sources()) - set(kept):
        sys.exit('stubs/ does not compile: compiled-sources.txt is left as it was')
    left_out = sorted(set(sources()) - set(kept))
    with open(os.path.join(BASE, 'compiled-sources.txt'), 'w') as f:
        f.write('# What the build compiles: every file under src/main/java but the R pieces and the files\n'
                '# left out below ("!path"), which do not compile yet. stubs/*/ is always compiled with them.\n'
                '# tools/compile-check.py --write remakes this list.\n**/*.java\n**/*.kt\n!**/R.java\n!**/R$*.java\n')
        for p in left_out:
            f.write('!' + p + '\n')
    print(f'compiled-sources.txt: {len(kept) - len(stub_sources())} files in, {len(left_out)} left out')


main()
