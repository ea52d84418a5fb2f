#!/usr/bin/env bash
# Joins the unpacked AARs to the build: their classes (and bundled jars) into target/classes, the
# test-only AAR into target/test-aar-classes, and R.java plus the linked resources from Debian's aapt
# over src/main/res and every AAR's res/.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars="$target/aars"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"

# the app's own R packages (the modules it was split from)
packages="com.renmevex.bnzpnew.jobs com.renmevex.bnzpnew.me com.renmevex.bnzpnew.task com.renmevex.bnzpnew.clockIn
com.renmevex.bnzpnew.greenbeanmall com.renmevex.bnzpnew.greenbeanshop com.obdatix.common com.obdatix.grassgroup
com.obdatix.lib com.obdatix.mobile.qtsui com.quanovan.qtsim com.netease.nim.uikit com.qiyukf.unicorn
com.bigkoo.pickerview com.baoyz"
resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$aars/$name"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  case "$name" in
    *.monitor) out="$target/test-aar-classes" ;;
    *) out="$target/classes" ;;
  esac
  if [ ! -e "$dir/.joined" ]; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    touch "$dir/.joined"
  fi
  [ "$name" = androidx.test.monitor ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages $pkg"
done

extra=$(echo $packages | tr ' ' '\n' | sort -u | paste -sd: -)
res="$base/src/main/res"
mkdir -p "$res" "$base/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$res" "${resdirs[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
