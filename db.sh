#!/usr/bin/env bash
# Starts the private MariaDB server (data under .db/, loopback only, port DB_PORT or 3307) unless
# it is running; on first start creates database salary and loads src/main/resources/schema.sql.
set -e
cd "$(dirname "$0")"
PATH=$PATH:/usr/sbin
dir=$PWD/.db
client() { mariadb --socket="$dir/mysqld.sock" -uroot --default-character-set=utf8mb4 "$@"; }
client -e 'select 1' >/dev/null 2>&1 && exit 0
as_root=()
[ "$(id -u)" = 0 ] && as_root=(--user=root)
fresh=
if [ ! -d "$dir/data" ]; then
    mkdir -p "$dir"
    mariadb-install-db --datadir="$dir/data" --auth-root-authentication-method=normal "${as_root[@]}" >"$dir/install.log" 2>&1
    fresh=1
fi
setsid mariadbd --no-defaults --datadir="$dir/data" --socket="$dir/mysqld.sock" --pid-file="$dir/mysqld.pid" \
    --port="${DB_PORT:-3307}" --bind-address=127.0.0.1 --log-error="$dir/error.log" \
    --lower-case-table-names=1 --character-set-server=utf8mb4 "${as_root[@]}" </dev/null >/dev/null 2>&1 &
for _ in $(seq 60); do
    client -e 'select 1' >/dev/null 2>&1 && break
    sleep 1
done
if [ -n "$fresh" ]; then
    client -e 'create database salary'
    client salary <src/main/resources/schema.sql
fi
