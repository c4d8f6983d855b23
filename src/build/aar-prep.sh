#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in <build>/aar-files/{compile,test}, puts their classes on
# the class path (compile AARs into <build>/classes, test AARs into <build>/aar-test-classes), and runs
# Debian's aapt over the app's res and the libraries' res. aapt writes R.java for the app and for each
# library whose classes use their own R, and the resources .ap_ that Robolectric reads.
set -euo pipefail
base=$1; build=$2; framework=$3; skip=${4:-'^$'}
aars=$build/aar; mkdir -p "$aars" "$build/classes" "$build/aar-test-classes" "$build/generated-sources/r"
res_args=(); packages=()
for scope in compile test; do
    [ -d "$build/aar-files/$scope" ] || continue
    [ "$scope" = compile ] && classes=$build/classes || classes=$build/aar-test-classes
    for aar in "$build/aar-files/$scope"/*.aar; do
        name=$(basename "$aar" .aar); dir=$aars/$name
        if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
            rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
            done
            touch "$dir/.stamp"
        fi
        [ "$scope" = compile ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && ! [[ $name =~ $skip ]]; then
            res_args+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ] && [ -f "$dir/classes.jar" ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            if { unzip -p "$dir/classes.jar" || true; } | grep -aq "${pkg//./\/}/R\\$"; then
                packages+=("$pkg")
            fi
        fi
    done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
cmd=(aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework"
     -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra"
     -J "$build/generated-sources/r" -F "$build/resources.ap_")
printf '%q ' "${cmd[@]}" > "$aars/aapt-command.txt"
"${cmd[@]}"
