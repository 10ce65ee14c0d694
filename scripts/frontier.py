#!/usr/bin/env python3
"""Recomputes the build frontier: compiles every main source with javac, drops the files that fail
(and those that then fail for want of them) until the rest compiles, and writes the dropped
first-commit files into the pom's one exclusion list, grouped by folder with the missing names
as the reason. Run after `mvn -q generate-sources` (R and the AAR classes must be in target/).
Usage: scripts/frontier.py [--check] [--lenient] [--build DIR]
  --check: print, don't write the pom; --lenient: new (not first-commit) files that fail are left out
  too and listed, instead of stopping; --build: the build directory (-DbuildDir), default target"""
import collections, os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
build = sys.argv[sys.argv.index('--build') + 1] if '--build' in sys.argv else 'target'
roots = ['src/main/java', 'stubs/java', build + '/generated-sources/r']
cp_file = build + '/frontier-classpath.txt'
if not os.path.exists(cp_file):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + os.path.abspath(cp_file),
                    '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
cp = build + '/classes:' + open(cp_file).read().strip()
files = sorted(os.path.join(d, f) for r in roots if os.path.isdir(r)
               for d, _, fs in os.walk(r) for f in fs if f.endswith('.java'))
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only',
                            subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True,
                                           text=True).stdout.split()[-1]],
                           capture_output=True, text=True).stdout.split())
err = re.compile(r'^(\S+\.java):\d+: error: (.*)$')
sym = re.compile(r'symbol:\s+(?:class|variable|method|interface)\s+(\w+)|package ([\w.]+) does not exist')
out, why, inp = set(), collections.defaultdict(collections.Counter), list(files)
while True:
    with tempfile.TemporaryDirectory() as d:
        args = os.path.join(d, 'files')
        open(args, 'w').write('\n'.join(inp))
        r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '8', '-Xmaxerrs', '100000',
                            '-proc:none', '-d', d, '-cp', cp, '@' + args], capture_output=True, text=True)
    bad, cur = set(), None
    for line in r.stdout.splitlines() + r.stderr.splitlines():
        m = err.match(line)
        if m:
            cur = m.group(1); bad.add(cur)
            s = sym.search(m.group(2))
            if s: why[cur][s.group(1) or s.group(2)] += 1
        elif cur:
            s = sym.search(line)
            if s: why[cur][s.group(1) or s.group(2)] += 1
    if not bad:
        break
    ours = [b for b in bad if b not in first]
    if ours and '--lenient' in sys.argv:
        print('new files that fail (left out of this compile only):\n  ' + '\n  '.join(sorted(ours)))
        for o in ours:
            print('\n'.join('    ' + l for l in (r.stdout + r.stderr).splitlines() if l.startswith(o))[:3000])
    elif ours:
        sys.exit('errors in files that are not the first commit\'s:\n' + '\n'.join(sorted(ours)) + '\n'
                 + '\n'.join(l for l in (r.stdout + r.stderr).splitlines() if any(o in l for o in ours))[:4000])
    out |= bad
    inp = [f for f in inp if f not in bad]
groups = collections.defaultdict(list)
for f in sorted(out):
    groups[os.path.dirname(f) if f in first else 'new files that fail for now'].append(f)
lines = []
for g, fs in sorted(groups.items()):
    c = collections.Counter()
    for f in fs:
        c.update(why[f])
    names = ', '.join([n for n, _ in c.most_common() if n[0].isupper() or '.' in n][:6]) or 'classes left out above'
    lines.append('            <!-- %s: needs %s -->' % (g.replace('src/main/java/', ''), names))
    lines += ['            <exclude>%s</exclude>' % re.sub('^(src/main/java|stubs/java)/', '', f) for f in fs]
print('%d of %d first-commit sources left out' % (len(out & first), len([f for f in first if f.endswith('.java')])))
if '--check' not in sys.argv:
    pom = open('pom.xml').read()
    pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2),
                 pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
