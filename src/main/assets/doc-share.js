// Shared by the document pages WhiteboardWebView loads (could-doc, local-doc, document, image-doc): the sharer's
// current file and page go to the room through the "Share" bridge; the others follow them through onMessage().
// A page with a file picker (#pick) uploads the chosen file to the meeting's documents on the doc server (the app
// server's /api/confdoc/newupload) under its TARGET.
var shareInfo = {};
var file = null;   // {name, url}
var page = 1;
var canControl = false;

function send(obj) { if (window.Share) Share.send(JSON.stringify(obj)); }
function show() {
  document.getElementById('name').textContent = file ? file.name : 'No document';
  document.getElementById('page').textContent = page;
  var doc = document.getElementById('doc');
  if (doc.tagName === 'IMG') doc.src = file ? file.url : '';
  else doc.src = file ? file.url + (file.url.indexOf('#') < 0 ? '#page=' + page : '') : 'about:blank';
}
function go(delta) {
  if (!canControl || !file) return;
  page = Math.max(1, page + delta);
  show();
  send({ type: 'page', page: page });
  if (window.Share) Share.touchTool('page');
}
document.getElementById('prev').onclick = function () { go(-1); };
document.getElementById('next').onclick = function () { go(1); };
document.getElementById('end').onclick = function () { if (window.Share) Share.endShare(); };
document.body.addEventListener('click', function () { if (window.Share) Share.touch(''); });

// Called by the app --------------------------------------------------------------------------
function setShare(json) {
  shareInfo = typeof json === 'string' ? JSON.parse(json) : json;
  document.getElementById('end').style.display = shareInfo.isMeShare ? 'inline' : 'none';
}
function setDrawTool(enabled) {
  canControl = !!enabled;
  document.getElementById('pager').style.display = canControl ? 'inline' : 'none';
}
function onMessage(msg) {
  var data = typeof msg === 'string' ? JSON.parse(msg) : msg;
  if (data.type === 'file') { file = data.file; page = data.page || 1; show(); }
  else if (data.type === 'page') { page = data.page; show(); }
}
function sendHistDraw() {}
// the current file and page for a participant who joined later
function sendNewPeerFile() {
  if (file && window.Share) Share.sendHist(JSON.stringify({ type: 'file', file: file, page: page }));
}
// a file chosen from the upload pages is opened here and shown to everyone
function openFile(name, url) {
  file = { name: name, url: url }; page = 1; show();
  send({ type: 'file', file: file, page: page });
}
// Upload of a chosen file to the meeting's doc server; the uploaded file is then shown to everyone.
if (document.getElementById('pick')) document.getElementById('pick').onchange = function (e) {
  var f = e.target.files && e.target.files[0];
  if (!f) return;
  var status = document.getElementById('status');
  var form = new FormData();
  form.append('file', f);
  form.append('conf_id', shareInfo.roomId || '');
  form.append('target', TARGET);
  var xhr = new XMLHttpRequest();
  xhr.open('POST', (shareInfo.webUrl || '') + '/api/confdoc/newupload');
  xhr.setRequestHeader('token', shareInfo.token || '');
  xhr.onload = function () {
    try {
      var res = JSON.parse(xhr.responseText);
      var url = (res.data && res.data.url) || res.url;
      if (url) { status.textContent = ''; openFile(f.name, url); return; }
    } catch (err) {}
    status.textContent = 'Upload failed';
  };
  xhr.onerror = function () { status.textContent = 'Upload failed'; };
  status.textContent = 'Uploading...';
  xhr.send(form);
};
show();
if (window.Share) Share.onload();
