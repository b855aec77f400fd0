#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied, puts their
# classes on the class path and makes R.java and the resource apk with Debian's aapt.
set -euo pipefail
cd target
mkdir -p classes test-classes generated-sources/r
res=() packages=()
for aar in aar/*/*.aar aar-test/*/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  classes=classes
  [[ $aar == aar-test/* ]] && classes=test-classes
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$classes"
  if [[ $aar == aar/* ]]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand.
    [ ! -d "$dir/res" ] || find "$dir/res" -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets --extra-packages "$extra" -J generated-sources/r -F app.apk
