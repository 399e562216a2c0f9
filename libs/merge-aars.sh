#!/usr/bin/env bash
# Unpacks each copied AAR, unzips its classes (and bundled jars) into target/classes and lists
# its res/ folder with the AAR's package name in target/aar-res.txt, one "folder package" a line.
set -euo pipefail
target=$1
mkdir -p "$target/classes"
: > "$target/aar-res.txt"
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}/"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  if [ -d "${dir}res" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n 1)
    echo "${dir}res $package" >> "$target/aar-res.txt"
  fi
done
python3 "$(dirname "$0")/fix-res.py" "$target/aar"
