// Page side of the web container's bridge: window.yoda.invoke(namespace, command, params) calls
// the app's __yodaBridge__.invoke and resolves with the reply that __yodaBridgeCallback__ brings.
// Lines are joined with no separator when injected, so every statement ends with a semicolon.
(function () {
  if (window.yoda || !window.__yodaBridge__) {
    return;
  }
  var callbacks = {};
  var nextId = 1;
  window.__yodaBridgeCallback__ = function (id, result) {
    var callback = callbacks[id];
    delete callbacks[id];
    if (callback) {
      callback(result);
    }
  };
  window.yoda = {
    invoke: function (namespace, command, params) {
      return new Promise(function (resolve) {
        var id = 'cb' + nextId++;
        callbacks[id] = resolve;
        window.__yodaBridge__.invoke(namespace, command,
          typeof params === 'string' ? params : JSON.stringify(params || {}), id);
      });
    }
  };
  window.__yodaBridge__.invoke('yoda', 'yodaInjectFinished', '', '');
})();
