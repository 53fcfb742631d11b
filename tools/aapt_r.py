#!/usr/bin/env python3
"""Compile app + AAR resources with Debian's aapt; write R.java for the app's package and
for every AAR package that has resources, plus a resource apk for Robolectric.

usage: aapt_r.py <AndroidManifest.xml> <res dir> <R.java out dir> <apk out> <work dir> <class path>
The class path is Maven's (jar entries); an entry x.jar with a sibling x.aar is an Android library.
"""
import os, re, shutil, subprocess, sys, zipfile

manifest, res, gen, apk, work, classpath = sys.argv[1:7]
fw = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
if not shutil.which('aapt') or not os.path.isfile(fw):
    sys.exit('aapt_r: needs Debian packages aapt and android-framework-res (apt-get install aapt android-framework-res)')

# framework-res is API 29: attributes newer than that (android:lStar, ...) must go from AAR resources
dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout
public = set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x40000000', dump))
def unknown(name): return name not in public
def dedupe_attrs(m):
    seen = set()
    def once(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', m.group(0))
    return re.sub(r'<attr\s+name="([^"]+)"\s*/>', once, text)
macros = {}
def sanitize(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)  # aapt2-only tag
    text = re.sub(r'<macro\s.*?</macro>', '', text, flags=re.S)  # aapt2-only tag: inlined below
    text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'"@id/', '"@+id/', text)  # aapt1 wants ids declared before use
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
    text = re.sub(r'<(attr|item)\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</\1>)',
                  lambda m: '' if unknown(m.group(2)) else m.group(0), text, flags=re.S)
    return re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)

os.makedirs(work, exist_ok=True)
libs = []
for entry in classpath.split(os.pathsep):
    aar = entry[:-4] + '.aar' if entry.endswith('.jar') else None
    if not aar or not os.path.isfile(aar):
        continue
    with zipfile.ZipFile(aar) as z:
        # folders for API levels past framework-res's 29 name framework resources that aapt lacks
        files = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')
                 and not any(int(v) > 29 for v in re.findall(r'-v(\d+)\b', n.split('/')[1]))]
        if not files:
            continue
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
        dest = os.path.join(work, os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            shutil.rmtree(dest + '.part', ignore_errors=True)
            macros.clear()
            for n in files:
                if n.startswith('res/values') and n.endswith('.xml'):
                    macros.update(re.findall(r'<macro\s+name="(\w+)"\s*>\s*([^<]*?)\s*</macro>', z.read(n).decode('utf-8')))
            for n in files:
                out = os.path.join(dest + '.part', n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(n)
                if n.endswith('.xml'):
                    data = sanitize(data.decode('utf-8')).encode('utf-8')
                with open(out, 'wb') as f:
                    f.write(data)
            os.rename(dest + '.part', dest)
    libs.append((pkg, os.path.join(dest, 'res'), rtxt))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', fw, '-J', gen, '-F', apk, '-S', res]
for _, d, _ in libs:
    cmd += ['-S', d]
cmd += ['--output-text-symbols', work]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit('aapt_r: aapt failed')

# One R class per AAR package holding just the symbols of that AAR's R.txt, with the final ids
# from the app's R.txt (what AGP does for non-transitive R classes).
LINE = re.compile(r'^(int(?:\[\])?) (\w+) (\w+) (.*)$', re.M)
final = {(t, n): (jt, v) for jt, t, n, v in LINE.findall(open(os.path.join(work, 'R.txt')).read())}
app_pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
by_pkg = {}
for pkg, _, rtxt in libs:
    if pkg != app_pkg:
        by_pkg.setdefault(pkg, set()).update((t, n) for _, t, n, _ in LINE.findall(rtxt))
# A styleable attribute that Debian's framework-res lacks (android:lStar, ...) was dropped from the
# app's arrays, yet the AARs' classes read its index: put its framework id back into the array (in
# id order, as obtainStyledAttributes wants) and move the other indices with it; no XML sets it, so
# it reads as absent and the library takes its fallback.
arrays = {n: [int(x, 16) for x in re.findall(r'0x\w+', v)] for (t, n), (jt, v) in final.items() if jt == 'int[]'}
def owner(name):
    return max((a for a in arrays if name.startswith(a + '_')), key=len, default=None)
for _, _, rtxt in libs:
    syms = LINE.findall(rtxt)
    aar_arrays = {n: re.findall(r'0x\w+', v) for jt, t, n, v in syms if jt == 'int[]'}
    for jt, t, n, v in syms:
        parent = owner(n) if t == 'styleable' and jt == 'int' and (t, n) not in final else None
        if parent is None or parent not in aar_arrays:
            continue
        old, attr = arrays[parent], int(aar_arrays[parent][int(v)], 16)
        new = sorted(set(old + [attr]))
        for (t2, n2), (jt2, v2) in list(final.items()):
            if t2 == 'styleable' and jt2 == 'int' and owner(n2) == parent:
                final[(t2, n2)] = ('int', str(new.index(old[int(v2)])))
        final[(t, n)] = ('int', str(new.index(attr)))
        final[('styleable', parent)] = ('int[]', '{ ' + ', '.join('0x%08x' % x for x in new) + ' }')
        arrays[parent] = new
missing = 0
for pkg, syms in by_pkg.items():
    classes = {}
    for t, n in sorted(syms):
        if (t, n) not in final:
            # a resource that only folders past API 29 hold: id 0 reads as absent
            missing += 1
            classes.setdefault(t, []).append(f'    public static final int {n} = 0;')
            continue
        jt, v = final[(t, n)]
        classes.setdefault(t, []).append(f'    public static final {jt} {n} = {v};' if jt == 'int' else
                                         f'    public static final int[] {n} = {v};')
    body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(f) + '\n  }\n' for t, f in classes.items())
    out = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
print(f'aapt_r: R for {app_pkg} + {len(by_pkg)} AAR packages ({missing} AAR symbols only newer folders hold, id 0), '
      f'{len(libs)} AAR res folders -> {apk}')

# BuildConfig of the app's package, with the fields the code reads
out = os.path.join(gen, *app_pkg.split('.'), 'BuildConfig.java')
with open(out, 'w') as f:
    f.write(f'package {app_pkg};\n\npublic final class BuildConfig {{\n'
            '  public static final boolean DEBUG = true;\n}\n')
