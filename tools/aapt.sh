#!/bin/sh
# Link app + AAR resources with Debian's aapt (v1), write R.java (app + every AAR package that has an R.txt)
# and a resource APK for Robolectric (binary resources mode).
#
# usage: aapt.sh AAR_DIR MANIFEST RES_DIR GEN_DIR OUT_DIR [ANDROID_ALL_JAR]
#   AAR_DIR  folder with one unpacked AAR per sub-folder (AndroidManifest.xml, res/, R.txt)
#   GEN_DIR  gets R.java files (add as a source root)
#   OUT_DIR  gets resources.ap_ (the APK) and R.txt
#   ANDROID_ALL_JAR  org.robolectric:android-all jar: if given, fwstub.sh builds OUT_DIR/android-stub.apk
#            (public ids of API 30-35) once and it is linked against too
# env: FRAMEWORK_APKS  colon separated -I includes (default: framework-res.apk of Debian's android-framework-res)
#      TEST_ACTIVITIES="androidx.activity.ComponentActivity ..."  added to a copy of the manifest
#            (OUT_DIR/AndroidManifest.xml, the one linked into the APK), like ui-test-manifest's merge;
#            Robolectric takes the activities from the APK's manifest
#      EXTRA_PACKAGES="a.b c.d"  more packages that get a copy of the app's R (e.g. a flavor's R package)
#      AAPT2=/path/to/aapt2  use aapt2 instead (binary from com.android.tools.build:aapt2:<v>:linux on Maven):
#            links against ANDROID_ALL_JAR (API 35) directly, no fixres.pl, no stub
set -eu
AAR_DIR=$1; MANIFEST=$2; RES=$3; GEN=$4; OUT=$5; ANDROID_ALL=${6:-}
FRAMEWORK_APKS=${FRAMEWORK_APKS:-/usr/share/android-framework-res/framework-res.apk}
HERE=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$GEN" "$OUT"
if [ -n "${TEST_ACTIVITIES:-}" ]; then
  acts=""
  for a in $TEST_ACTIVITIES; do acts="$acts<activity android:name=\"$a\" android:exported=\"false\"/>"; done
  sed "s#</application>#$acts</application>#" "$MANIFEST" > "$OUT/AndroidManifest.xml"
  MANIFEST="$OUT/AndroidManifest.xml"
fi
if [ -n "${AAPT2:-}" ]; then
  [ -n "$ANDROID_ALL" ] || { echo "AAPT2 needs ANDROID_ALL_JAR" >&2; exit 1; }
  chmod +x "$AAPT2" 2>/dev/null || true
  mkdir -p "$OUT/flat"
  R_ARGS=""
  for d in "$AAR_DIR"/*/; do
    d=${d%/}
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    z="$OUT/flat/$(basename "$d").zip"
    [ -s "$z" ] && [ "$z" -nt "$d/res" ] || "$AAPT2" compile --dir "$d/res" -o "$z"
    R_ARGS="$R_ARGS -R $z"
  done
  "$AAPT2" compile --dir "$RES" -o "$OUT/flat/app.zip"
  # libraries as overlays in order, the app last so that it wins
  # shellcheck disable=SC2086
  "$AAPT2" link -I "$ANDROID_ALL" --manifest "$MANIFEST" --auto-add-overlay $R_ARGS -R "$OUT/flat/app.zip" \
    --java "$GEN" --output-text-symbols "$OUT/R.txt" -o "$OUT/resources.ap_"
else
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  if [ -n "$ANDROID_ALL" ]; then
    [ -s "$OUT/android-stub.apk" ] || sh "$HERE/fwstub.sh" "$ANDROID_ALL" "$OUT/android-stub.apk"
    FRAMEWORK_APKS="$FRAMEWORK_APKS:$OUT/android-stub.apk"
  fi


  S_ARGS=""; PKGS=""
  for d in "$AAR_DIR"/*/; do
    d=${d%/}
    # resource folders: only AARs that ship resources; a copy rewritten for aapt v1 (see fixres.pl)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      fixed="$OUT/aar-res/$(basename "$d")"
      if [ ! -d "$fixed" ] || [ "$d/res" -nt "$fixed" ]; then
        rm -rf "$fixed"; mkdir -p "$fixed"; cp -R "$d/res/." "$fixed/"
        perl "$HERE/fixres.pl" "$fixed"
      fi
      S_ARGS="$S_ARGS -S $fixed"
    fi
  done

  I_ARGS=""
  OLDIFS=$IFS; IFS=:
  for f in $FRAMEWORK_APKS; do I_ARGS="$I_ARGS -I $f"; done
  IFS=$OLDIFS

  # aapt v1 knows no navigation resources: the graphs are linked as xml resources (from a copy of the
  # res folder) and R.navigation, added to the app's R below, names them with the same ids
  APP_RES="$RES"
  if [ -d "$RES/navigation" ]; then
    APP_RES="$OUT/app-res"; rm -rf "$APP_RES"; mkdir -p "$APP_RES"; cp -R "$RES/." "$APP_RES/"
    mkdir -p "$APP_RES/xml"; mv "$APP_RES/navigation/"*.xml "$APP_RES/xml/"; rm -r "$APP_RES/navigation"
    grep -rl '@navigation/' "$APP_RES" | xargs -r sed -i 's#@navigation/#@xml/#g'
  fi

  # app res first: with --auto-add-overlay the first -S wins over later ones
  # shellcheck disable=SC2086
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" -S "$APP_RES" $S_ARGS $I_ARGS \
    -J "$GEN" --output-text-symbols "$OUT" \
    -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || { grep -v '^ResourceType W' "$OUT/aapt.log" >&2; exit 1; }

  if [ -d "$RES/navigation" ]; then
    R_JAVA="$GEN/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1 | tr . /)/R.java"
    NAVS=$(ls "$RES/navigation" | sed -n 's/\.xml$//p' | tr '\n' ' ')
    NAVS="$NAVS" perl -0pi -e '
      my %nav = map { $_ => 1 } split " ", $ENV{NAVS};
      my ($xml) = /public static final class xml \{(.*?)\n    \}/s;
      my $cls = "    public static final class navigation {\n";
      while ($xml =~ /(public static final int (\w+)=0x\w+;)/g) { $cls .= "        $1\n" if $nav{$2} }
      s/\n\}\s*\z/\n$cls    }\n}\n/;' "$R_JAVA"
  fi
fi

# R classes of the libraries, like AGP does: every AAR whose R.txt is not empty gets <package>.R with
# ITS symbols only, valued from the final table ($OUT/R.txt). (aapt --extra-packages would write the
# whole table into every package: 47 x 2.7 MB of R.java here.)
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] || continue
  echo "$p $d/R.txt"
done | sort | awk -v OUT="$OUT" -v GEN="$GEN" '
  function flush() {
    if (pkg == "") return
    dir = GEN "/" pkg; gsub(/\./, "/", dir)
    system("mkdir -p \"" dir "\"")
    f = dir "/R.java"
    print "package " pkg ";\n\npublic final class R {\n  private R() {}" > f
    for (t in used) {
      print "  public static final class " t " {\n    private " t "() {}" > f
      for (k in field) { split(k, kk, SUBSEP); if (kk[1] == t) print "    " field[k] > f }
      print "  }" > f
    }
    print "}" > f
    close(f)
    delete used; delete field
  }
  BEGIN {
    # final values: "int attr x 0x7f..." / "int[] styleable X { ... }"
    while ((getline l < (OUT "/R.txt")) > 0) {
      split(l, w, " "); key = w[2] " " w[3]
      if (w[1] == "int[]") { v = l; sub(/^[^{]*/, "", v); decl[key] = "public static final int[] " w[3] " = " v ";" }
      else decl[key] = "public static final int " w[3] " = " w[4] ";"
    }
  }
  {
    if ($1 != pkg) { flush(); pkg = $1 }
    while ((getline l < $2) > 0) {
      split(l, w, " "); key = w[2] " " w[3]
      if (key in decl) { used[w[2]] = 1; field[w[2], w[3]] = decl[key] }
    }
    close($2)
  }
  END { flush() }'

# copies of the app R for other packages the sources import (aapt's --extra-packages does the same)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
for p in ${EXTRA_PACKAGES:-}; do
  dir="$GEN/$(echo "$p" | tr . /)"; mkdir -p "$dir"
  sed "s/^package $APP_PKG;/package $p;/" "$GEN/$(echo "$APP_PKG" | tr . /)/R.java" > "$dir/R.java"
done
