#!/usr/bin/env python3
"""Prints the first-commit files under src/main/java that the build does not compile yet
(not linked into target/app-src), grouped by folder, for the README. Run after a build."""
import os
import subprocess
from collections import defaultdict

first = subprocess.check_output(["git", "ls-tree", "-r", "--name-only",
                                 subprocess.check_output(["git", "rev-list", "--max-parents=0", "HEAD"], text=True).split()[-1],
                                 "src/main/java"], text=True).split()
built = set()
for d, _, names in os.walk("target/app-src"):
    for n in names:
        built.add(os.path.relpath(os.path.join(d, n), "target/app-src"))
out = defaultdict(list)
built_dirs = {os.path.dirname(b) for b in built}
for f in first:
    rel = f[len("src/main/java/"):]
    if rel not in built and os.path.exists(f):
        out[os.path.dirname(rel)].append(os.path.basename(rel))
for d in sorted(out):
    if d in built_dirs:
        print("- `%s/`: %s" % (d, ", ".join(sorted(out[d]))))
    else:
        print("- `%s/` (all %d files)" % (d, len(out[d])))
