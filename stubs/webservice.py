#!/usr/bin/env python3
"""Stand-in for the salon's web service, which can't be had here (standard library only).

It answers the app's POSTs to /web_service/getCategory.php, getItemsList.php and getOffers.php
whatever the host in the URL (the app reaches it as its http proxy), computed from a data file,
and GETs of the image files that the data names, from stubs/images/.

  python3 stubs/webservice.py [--port 8089] [--data stubs/data.json] [command ...]

With a command, it serves while the command runs and exits with the command's status.
"""
import argparse
import json
import os
import subprocess
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


def posted(body):
	"""The form field postResponse holds an object written with single quotes."""
	value = parse_qs(body).get("postResponse", ["{}"])[0]
	return json.loads(value.replace("'", '"'))


def get_category(data, request):
	return [{"cat_id": c["cat_id"], "category": c["category"]}
			for c in data["categories"] if c["parent"] == request.get("parentId")]


def get_items_list(data, request):
	fields = ("item_id", "item_name", "item_description", "item_image", "item_price")
	items = [{f: i[f] for f in fields} for i in data["items"] if i["cat_id"] == request.get("cat_id")]
	if not items:
		return {"status": "false", "message": data["noItemsMessage"]}
	return {"status": "true", "itemList": items}


def get_offers(data, request):
	return {"offerList": data["offers"]}


ANSWERS = {"getCategory.php": get_category, "getItemsList.php": get_items_list,
		"getOffers.php": get_offers}


class Handler(BaseHTTPRequestHandler):
	def name(self):
		return os.path.basename(urlsplit(self.path).path)

	def do_POST(self):
		answer = ANSWERS.get(self.name())
		if answer is None:
			return self.send_error(404)
		body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
		self.reply(json.dumps(answer(self.server.data, posted(body))).encode("utf-8"),
				"application/json")

	def do_GET(self):
		data = self.server.data
		urls = [i["item_image"] for i in data["items"]] + [o["offerImage"] for o in data["offers"]]
		if self.name() not in {os.path.basename(urlsplit(url).path) for url in urls}:
			return self.send_error(404)
		with open(os.path.join(HERE, "images", self.name()), "rb") as image:
			self.reply(image.read(), "image/png")

	def reply(self, content, content_type):
		self.send_response(200)
		self.send_header("Content-Type", content_type)
		self.send_header("Content-Length", str(len(content)))
		self.end_headers()
		self.wfile.write(content)


def main():
	parser = argparse.ArgumentParser(description="Stand-in for the salon's web service.")
	parser.add_argument("--port", type=int, default=8089)
	parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
	parser.add_argument("command", nargs=argparse.REMAINDER)
	args = parser.parse_args()
	server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
	with open(args.data, encoding="utf-8") as data:
		server.data = json.load(data)
	if not args.command:
		server.serve_forever()
	threading.Thread(target=server.serve_forever, daemon=True).start()
	status = subprocess.call(args.command)
	server.shutdown()
	sys.exit(status)


if __name__ == "__main__":
	main()
