#!/usr/bin/env bash
# Opens Find It in MicroEmulator's window, with the GPS headset stand-in playing stubs/track-walk.txt
# on the JAD's GPS-URL port; builds first when the build is missing or older than the sources.
# Needs a display (DISPLAY set, e.g. under Xvfb). "./run.sh --no-gps" leaves the stand-in off.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -f target/classpath.txt ] || [ -n "$(find pom.xml src stubs -newer target/classpath.txt | head -1)" ]; then
  mvn -B -q package -DskipTests dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi
if [ "${1:-}" != "--no-gps" ]; then
  port=$(sed -n 's|^GPS-URL: socket://localhost:||p' target/findit.jad)
  java stubs/gps/NmeaServer.java stubs/track-walk.txt "$port" &
  gps=$!
  trap 'kill $gps' EXIT
  for i in $(seq 50); do (: </dev/tcp/127.0.0.1/"$port") 2>/dev/null && break; sleep 0.2; done
fi
# target/test-classes holds the Command stand-in, ahead of microemu-midp.
java -cp "target/test-classes:$(cat target/classpath.txt)" org.microemu.app.Main --rms file \
  --appclasspath target/findit.jar --propertiesjad target/findit.jad com.torvitor.mobile.findmy.FindIt
