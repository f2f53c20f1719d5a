#!/usr/bin/env python3
"""Builds a fresh symlink tree <out> mirroring <src root> for the entries listed in <list>.

list format: one path per line, relative to the src root (src/main/java); blank lines and lines starting
with '#' are ignored; a folder stands for every .java/.kt file below it; a file stands for itself;
a line '!path' leaves that file or folder out again.
Each listed source file gets its own symlink at the same relative path under <out>.
"""
import os
import shutil
import sys

src_root, list_file, out = (os.path.abspath(a) for a in sys.argv[1:4])
if os.path.lexists(out):
    shutil.rmtree(out) if os.path.isdir(out) and not os.path.islink(out) else os.remove(out)
os.makedirs(out)

entries, excluded = [], []
if os.path.isfile(list_file):
    with open(list_file, encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line.startswith("!"):
                excluded.append(line[1:].strip().strip("/"))
            elif line and not line.startswith("#"):
                entries.append(line.strip("/"))

files, missing = set(), []
for e in entries:
    p = os.path.join(src_root, e)
    if os.path.isdir(p):
        for d, _, names in os.walk(p):
            for n in names:
                if n.endswith((".java", ".kt")):
                    files.add(os.path.relpath(os.path.join(d, n), src_root))
    elif os.path.isfile(p):
        files.add(e)
    else:
        missing.append(e)

files = {f for f in files if not any(f == x or f.startswith(x + "/") for x in excluded)}
for rel in sorted(files):
    dst = os.path.join(out, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    os.symlink(os.path.join(src_root, rel), dst)

print("[android-prep] sources: %d entries in %s -> %d files linked into %s"
      % (len(entries), os.path.relpath(list_file), len(files), out))
if missing:
    sys.stderr.write("[android-prep] ERROR: sources.txt names paths that do not exist under %s:\n  %s\n"
                     % (src_root, "\n  ".join(missing)))
    sys.exit(1)
