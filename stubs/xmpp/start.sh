#!/usr/bin/env bash
# Starts the XMPP server of the runs and tests (Debian's prosody) on 127.0.0.1:PORT, unless one
# already answers there, and registers the app's account smarthome/smarthome.
# Usage: stubs/xmpp/start.sh [PORT]   (default 15222)
set -euo pipefail
port=${1:-15222}
here=$(cd "$(dirname "$0")" && pwd)
data=${TMPDIR:-/tmp}/smarthome-xmpp-$port
config=$data/prosody.cfg.lua
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
mkdir -p "$data/certs"
sed -e "s|@PORT@|$port|g" -e "s|@DATA@|$data|g" "$here/prosody.cfg.lua" > "$config"
if ! listening; then
  nohup prosody --config "$config" > "$data/stdout.log" 2>&1 &
  for _ in $(seq 50); do listening && break; sleep 0.2; done
  listening || { echo "prosody did not start, see $data"; exit 1; }
fi
prosodyctl --config "$config" register smarthome xmpp-host.example smarthome
echo "XMPP server on 127.0.0.1:$port"
