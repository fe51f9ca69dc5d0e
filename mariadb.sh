#!/usr/bin/env bash
# MariaDB, from Debian's packages, stands in for the MySQL server of this library.
# Installs it when missing, starts it on 127.0.0.1:3306 (root, no password) when nothing
# answers there, and creates the databases of the tests and the example.
set -e
PATH=$PATH:/usr/sbin
dir=${TMPDIR:-/tmp}/backend-mariadb
sql() { mariadb --no-defaults -h127.0.0.1 -P3306 -uroot -e "$1"; }

if ! command -v mariadbd >/dev/null; then
	apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! sql 'select 1' >/dev/null 2>&1; then
	if [ ! -d "$dir/mysql" ]; then
		mkdir -p "$dir"
		mariadb-install-db --no-defaults --user=root --datadir="$dir" --auth-root-authentication-method=normal >"$dir.log"
	fi
	mariadbd --no-defaults --user=root --datadir="$dir" --bind-address=127.0.0.1 --port=3306 \
		--socket="$dir.sock" >>"$dir.log" 2>&1 </dev/null &
	for i in $(seq 60); do sql 'select 1' >/dev/null 2>&1 && break; sleep 1; done
fi
sql 'create database if not exists MySql; create database if not exists test; create database if not exists example'
