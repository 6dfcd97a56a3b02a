-- Stand-in setup of the XMPP server the app and its devices talk through: Debian's prosody,
-- on loopback only, without TLS, with plain login and in-band registration (the device
-- stand-in registers its own account). start.sh fills in @PORT@ and @DATA@.
run_as_root = true
daemonize = false
pidfile = "@DATA@/prosody.pid"
data_path = "@DATA@"
interfaces = { "127.0.0.1" }
c2s_ports = { @PORT@ }
s2s_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true
authentication = "internal_plain"
log = { info = "@DATA@/prosody.log" }
modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "posix" }
modules_disabled = { "tls", "s2s" }
VirtualHost "xmpp-host.example"
