#!/usr/bin/env bash
# Smoke check by hand for the stand-in server: starts it on a spare port, asks a few endpoints, stops it.
# Usage: bash stubs/server/smoke.sh   (prints each reply; every line should show "status": 1)
cd "$(dirname "$0")"
PORT=${PORT:-8799}
python3 server.py --port "$PORT" --quiet & PID=$!
trap 'kill $PID' EXIT
sleep 1
B=http://127.0.0.1:$PORT
T=oauth_token=demo-token-1001
for q in "plan/version/boot?size=1920x1080&os=android" "site/startpage/check_version?version=3.5.8&build=358" \
         "app/function_switchs?$T" "planner/user/profile?$T&user_id=1001" "user/setuserlogincookie?$T" \
         "plan/route/get_list?page=1&delete_flag=0&pagesize=20&$T" "plan/push/has_new?starttime=0&$T" \
         "plan/route/library_country?page=1&pagesize=20" "hotel/hot_city?count=6&country_id=11&city_id=50" \
         "qyer/fugc/post/gethotelfeed?city_id=50&page=1&count=10&with_top=1" "market/search_city?lat=35.0&lng=135.7"; do
  echo "$q -> $(curl -s "$B/$q" | head -c 160)"
done
echo "plan/version/check -> $(curl -s -d version=3.5.8 "$B/plan/version/check")"
echo "site/user/login -> $(curl -s -d 'username=demo&password=demo123' "$B/site/user/login" | head -c 160)"
