#!/usr/bin/env bash
# Makes R (for the app and every package that reads its resources), the R2 constants of the hotel
# and order modules, and the resource APK target/resources.ap_ that Robolectric loads.
# Called by the build (pom.xml, generate-sources) with the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
gen=target/generated-sources/r
# each AAR unpacked once under target/aars/<name>/, its classes.jar exploded into target/classes
mkdir -p target/aars target/classes
for f in target/aar-files/*.aar; do
  d=target/aars/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../../../$f")
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar" && rm -rf META-INF)
done
rm -rf "$gen" && mkdir -p "$gen"
# androidx/cardview/R.java is first-commit code with fixed ids: the cardview res goes first, with a
# public.xml that pins its colors, dimens and styles to those ids (aapt v1 keeps attr as type 1, so
# its attrs cannot be pinned; CardView then takes its colours from the pinned colors).
cv=target/cardview-res
rm -rf "$cv" && cp -r target/aars/androidx.cardview.cardview-*/res "$cv"
{ echo '<resources>'
  awk '/class (color|dimen|style) /{t=$5} /class (attr|styleable) /{t=""} t && /int [A-Za-z_]+ = [0-9]+;/ {
         n=$5; if (t=="style") gsub("_", ".", n); v=$7; sub(";", "", v)
         printf "    <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", t, n, v }' src/main/java/androidx/cardview/R.java
  echo '</resources>'; } > "$cv/values/public.xml"
args=(-S "$cv" -S src/main/res)
packages=(com.torbelio.android.hotel com.torbelio.order com.rentalor.lib2 com.rentalor.res)
for aar in target/aars/*/; do
  [[ "$aar" == *androidx.cardview.cardview* ]] && continue
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  # androidx.cardview.R is a source file of the project: no second one
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M src/main/AndroidManifest.xml \
  "${args[@]}" "${assets[@]}" -I "$framework" --extra-packages "$extra" -F target/resources.ap_
# R2: the same ids as constants for annotations (@BindView(R2.id.x)) of the hotel and order modules
for pkg in com.torbelio.android.hotel com.torbelio.order; do
  dir="$gen/${pkg//.//}"
  sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
