#!/usr/bin/env python3
"""Lay out the sources that join the build: every .kt/.java file under <src> except the
paths listed in <excluded list> (one path a line, relative to <src>, then its reason).
Each kept file is linked into <out>, so compiler messages still name the real file.

usage: kept_sources.py <src dir> <excluded list> <out dir>
"""
import os, shutil, sys

src, listing, out = sys.argv[1:4]
excluded = set()
for line in open(listing, encoding='utf-8'):
    line = line.strip()
    if line and not line.startswith('#'):
        excluded.add(line.split()[0])
shutil.rmtree(out, ignore_errors=True)
kept = 0
for root, _, files in os.walk(src):
    for name in files:
        path = os.path.join(root, name)
        rel = os.path.relpath(path, src)
        if not name.endswith(('.kt', '.java')) or rel in excluded:
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.abspath(path), dest)
        kept += 1
print(f'kept_sources: {kept} files kept, {len(excluded)} left out ({listing})')
